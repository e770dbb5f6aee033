/*
 * Holds one shared accessor, chosen once at class load: LegacyReflectionAccessor when i_2.a is
 * below 9, otherwise ModernReflectionAccessor.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

import t4.i_2;

public abstract class ReflectionAccessor {

  public static final ReflectionAccessor instance =
      i_2.a < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();

  public abstract void makeAccessible(AccessibleObject ao);
}

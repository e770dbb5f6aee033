/*
 * Declares native encode, decode and init routines from the "kksdk" library, which the static
 * block loads on first use of the class; being static synchronized, the calls serialize on the
 * class object.
 */
package com.hzy.tvmao.model.legacy.api;

import android.content.Context;

import com.hzy.tvmao.utils.NativeLoader;

public class StreamHelper2
{
  static
  {
    NativeLoader.load("kksdk");
  }

  public static synchronized native byte[] dec(byte[] bytes);

  public static synchronized native byte[] enc(byte[] bytes);

  public static synchronized native boolean init(Context context, String key);
}

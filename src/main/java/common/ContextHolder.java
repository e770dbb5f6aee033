/*
 * Both fields are final; target is an untyped Object that readers must cast.
 */
package common;

/**
 * Holds the context (target) a screen hands to its helpers, with the kind of holder (type).
 */
public class ContextHolder {
    public final int type;
    public final Object target;

    public ContextHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}

/*
 * Records a class name as a caller identity; the constructor is private, so instances come only
 * from the static from overloads.
 */
package com.hzy.tvmao.control.caller;

/**
 * caller info
 */
public class CallerInfo {

    private String className;

    private CallerInfo(String file) {
        className = file;
    }

    public static CallerInfo from(CallerHolder holder) {
        return new CallerInfo(holder.getCaller().className);
    }

    public static CallerInfo from(Class cls) {
        return new CallerInfo(cls.getName());
    }

    /**
     * A CallerHolder yields the name of the caller it holds, not its own class name; a holder
     * whose caller is null throws NullPointerException in from(CallerHolder).
     */
    public static CallerInfo from(Object object) {
        if (object instanceof CallerHolder) {
            return from((CallerHolder) object);
        }
        return new CallerInfo(object.getClass().getName());
    }

    public static CallerInfo from(String name) {
        return new CallerInfo(name);
    }


    public String getClassName() {
        return className;
    }
}

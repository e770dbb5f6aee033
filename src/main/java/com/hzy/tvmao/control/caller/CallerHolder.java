/*
 * Keeps one CallerInfo, set at construction, so callbacks can carry who made a request.
 */
package com.hzy.tvmao.control.caller;

/**
 * 方便储存 caller
 */
public class CallerHolder {

    private CallerInfo caller;

    public CallerHolder(CallerInfo info) {
        caller = info;
    }

    public CallerInfo getCaller() {
        return caller;
    }
}

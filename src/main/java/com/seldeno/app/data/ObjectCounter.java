/*
 * Holds two counts with no logic; both start at zero.
 */
package com.seldeno.app.data;

/**
 * How many stills a programme has, and its interaction count.
 */
public class ObjectCounter {
    public int stillNum;
    public int iactl;
}

/*
 * Holds one string with no logic; name starts null.
 */
package com.seldeno.app.data;

/**
 * The head of a programme's detail.
 */
public class ObjectHeadData {
    public String name;
}

/*
 * A single-method interface, so a constructor reference can implement it.
 */
package com.seldeno.app.uikit;

/**
 * Makes a new, empty key.
 */
public interface InstanceFactory<T> {
    T create();
}

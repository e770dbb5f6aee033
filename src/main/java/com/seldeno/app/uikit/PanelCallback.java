/*
 * It has one abstract method, so a lambda can implement it, but the lambda must handle a null key.
 */
package com.seldeno.app.uikit;

/**
 * Told when a panel item is pressed: the item, the fkey it sends and that key, or null when the
 * remote lacks it.
 */
public interface PanelCallback<T> {
    boolean onKeyEvent(ViewBinder item, String keyName, T key);
}

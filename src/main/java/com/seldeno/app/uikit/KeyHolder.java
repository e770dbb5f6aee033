package com.seldeno.app.uikit;

/**
 * A remote's IR data holding its keys of type T.
 */
public interface KeyHolder<T> {
}

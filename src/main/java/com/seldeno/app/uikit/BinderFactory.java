package com.seldeno.app.uikit;

/**
 * Hands the panel the factory that makes its key objects.
 */
public interface BinderFactory<T> {
}

package com.seldeno.sdk.db;

/**
 * Told about an upgrade of the SDK's local code database.
 */
public interface DbUpgradeListener {
}

/*
 * The three press modes a panel switches between; Normal is the one that sends.
 */
package app.remote.keymap;

/**
 * What a press on a panel item does: send (Normal), pick the key to replace (Replace) or the key
 * to repair (Repair).
 */
public enum SaveMode {
    Normal, Replace, Repair
}

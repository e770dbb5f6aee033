/*
 * Holds one candidate code with no logic; remoteIds keeps the comma-separated text, so a reader
 * splits it on commas to get single ids.
 */
package com.seldeno.app.data;

/**
 * One code to try during the key-by-key match: the remotes in remoteIds (comma-separated) all
 * send this pulse for functionId.
 */
public class RcTestRemoteKeyV3 {
    public int frequency;
    public int functionId;
    public String pulseData;
    public String remoteIds;
    public String displayName;
}

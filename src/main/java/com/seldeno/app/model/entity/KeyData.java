/*
 * Serializable mutable holder for key payload and frame data, with public fields and a constructor
 * that only sets defaults.
 */
package com.seldeno.app.model.entity;

import java.io.Serializable;

public final class KeyData implements Serializable {
    public byte[] payload;
    public String comment;
    public int frameCount;
    public short gap;
    public byte[] frames;
    public int repeat;
    public int sampleRate;
    public String tag;
    public int duration;
    public String label;
    public short pulseShort;
    public int channel;
    public int offset;
    public int pulseCount;
    public short trailer;

    /**
     * Leaves label, tag and comment as empty strings instead of null, while payload and frames
     * stay null until a caller fills them.
     */
    public KeyData() {
        this.sampleRate = 0;
        this.channel = 0;
        this.label = "";
        this.repeat = 0;
        this.tag = "";
        this.pulseCount = 0;
        this.pulseShort = 0;
        this.comment = "";
        this.gap = 0;
        this.trailer = 0;
        this.offset = 0;
    }
}

/*
 * Immutable wrapper around one device-type number from the code library.
 */
package app.sdk;

/**
 * A device type the code library has remotes for (1 set-top box, 2 TV, ... 5 air conditioner).
 */
public class SupportDevice {
    public final int type;

    public SupportDevice(int type) {
        this.type = type;
    }
}

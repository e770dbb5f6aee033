/*
 * Reverse-geocodes one Location off the main thread, asking for at most one address. It hands the
 * resulting list to the LocationHelper's main-looper handler as message.obj.
 */
package com.seldeno.app.utils;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Message;

import java.util.List;

public final class GeocodeThread extends Thread {

    public final LocationHelper helper;
    public final Geocoder geocoder;
    public final Location location;

    public GeocodeThread(LocationHelper theHelper, Geocoder geocoder,
                  Location location) {
        this.helper = theHelper;
        this.geocoder = geocoder;
        this.location = location;
    }

    @Override
    public final void run() {
        Location loc = location;
        try {
            // Asks for at most one address. On an exception an empty message is sent, so the
            // callback gets the error.
            List<Address> addresses = geocoder.getFromLocation(
                    loc.getLatitude(), loc.getLongitude(), 1);
            // 用来更新定位结果至ui
            Message message = new Message();
            // The geocoder may return an empty list; the handler treats that the same as the
            // failure case.
            message.obj = addresses;
            helper.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            helper.handler.sendEmptyMessage(0);
        }
    }
}

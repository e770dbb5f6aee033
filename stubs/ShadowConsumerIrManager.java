/*
 * A stand-in for the phone's IR emitter, which a test machine does not have. Robolectric has no
 * shadow for ConsumerIrManager; this one (registered in src/test/resources/robolectric.properties)
 * says an emitter is there and records each transmit, its carrier frequency and its pattern, in
 * the order sent, so runs and tests can read what a key sent. Nothing is emitted.
 */
package stubs;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    /** One transmit: the carrier frequency in Hz and the on/off pattern in microseconds. */
    public static final class Transmit {
        public final int frequency;
        public final int[] pattern;

        Transmit(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    private static final List<Transmit> SENT = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    /**
     * Unlike the real call, this needs no TRANSMIT_IR permission.
     */
    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        synchronized (SENT) {
            SENT.add(new Transmit(carrierFrequency, pattern.clone()));
        }
    }

    /**
     * This stub always returns an empty array, where the real manager lists the emitter's
     * supported carrier ranges.
     */
    @Implementation
    protected ConsumerIrManager.CarrierFrequencyRange[] getCarrierFrequencies() {
        return new ConsumerIrManager.CarrierFrequencyRange[0];
    }

    /** Every transmit so far, oldest first. */
    public static List<Transmit> sent() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    public static void clear() {
        synchronized (SENT) {
            SENT.clear();
        }
    }
}

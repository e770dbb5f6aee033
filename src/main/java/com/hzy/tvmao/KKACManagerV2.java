/*
 * initIRData must run first: it sets the code bytes and the limits that the inherited step methods
 * obey. The state then changes through the key methods and is saved and restored as text.
 * getACIRPattern encodes the whole state into a single frame on every press, with the timer and
 * expand keys carried in the same frame.
 */
package com.hzy.tvmao;

import com.hzy.tvmao.ir.ac.ACStateV2;
import com.seldeno.app.data.IrData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Air conditioner remote: keeps the whole state (see ACStateV2) and builds the IR pattern that
 * sends it, from the state and the remote's AC data.
 *
 * AC data form (IrData.exts of a type 2 remote, keys as below, every value a plain string):
 *   1  frame timings in us: "headerMark,headerSpace,bitMark,oneSpace,zeroSpace", e.g. "9000,4500,560,1690,560"
 *   2  the remote's code bytes in hex, sent first in each frame, e.g. "23CB"
 *   3  temperature range "min-max", e.g. "16-30"; absent: the remote sends no temperature
 *   4  modes in the order the mode key steps through them, e.g. "0,1,2,3,4" (0 cool, 1 heat, 2 auto, 3 fan, 4 dry)
 *   5  wind speed levels besides auto, e.g. "3"; absent or "0": no wind speed
 *   6  up-down fixed flap positions, e.g. "3"; absent or "0": swing only
 *   7  "1" when the remote has a timer
 *   8  expand key fids, e.g. "22" (sleep), each toggled on and off
 * The remote's keys carry the fkeys the panel binds and AcCommandDispatcher knows (power, mode,
 * temperature_up, temperature_down, wind_speed, ud_wind_mode_swing, ud_wind_mode_fix, sleep), the
 * expand keys (fid 22 sleep ...) and, with a timer, timing_on (fid 9) and timing_off (fid 10);
 * their own pulses are not sent, each press sends getACIRPattern().
 * The frame is the code bytes, then power|mode<<1|speed<<4, temperature, flap, expand key bits,
 * timer in half hours and the byte sum; each byte goes least significant bit first as bitMark and
 * oneSpace or zeroSpace, after the header, and a closing bitMark ends it. The pattern is the
 * comma-separated list of these durations.
 */
public final class KKACManagerV2 extends BaseACManager {

    private int[] timings = {9000, 4500, 560, 1690, 560};
    private byte[] code;
    private int udPositions;
    private boolean hasTimer;
    private final List<Integer> expandFids = new ArrayList<>();

    public void initIRData(int rid, Map<Integer, String> exts, List<IrData.IrKey> keys) {
        // The default code bytes are the rid's two low bytes, high byte first: rid 0x1234 gives
        // 0x12, 0x34. Key 2 replaces them.
        code = new byte[]{(byte) (rid >> 8), (byte) rid};
        // These defaults describe a remote with no wind speed and no temperature (min above max),
        // so only the keys present turn those on. A null map keeps the defaults.
        speedLevels = 0;
        minTemp = 1;
        maxTemp = 0;
        if (exts == null) {
            return;
        }
        String value = exts.get(1);
        if (value != null) {
            timings = parseInts(value);
        }
        value = exts.get(2);
        if (value != null) {
            // Two hex digits per byte: 23CB gives 0x23 and 0xCB. An odd final digit is ignored by
            // the division.
            code = new byte[value.length() / 2];
            for (int i = 0; i < code.length; i++) {
                code[i] = (byte) Integer.parseInt(value.substring(i * 2, i * 2 + 2), 16);
            }
        }
        value = exts.get(3);
        if (value != null) {
            // 16-30 becomes 16,30, so the same comma parser splits it.
            int[] range = parseInts(value.replace('-', ','));
            minTemp = range[0];
            maxTemp = range[1];
        }
        value = exts.get(4);
        if (value != null) {
            modes = parseInts(value);
        }
        value = exts.get(5);
        if (value != null) {
            speedLevels = Integer.parseInt(value.trim());
        }
        value = exts.get(6);
        if (value != null) {
            udPositions = Integer.parseInt(value.trim());
        }
        // Only the exact string 1 turns the timer on.
        hasTimer = "1".equals(exts.get(7));
        value = exts.get(8);
        if (value != null) {
            for (int fid : parseInts(value)) {
                expandFids.add(fid);
            }
        }
    }

    private static int[] parseInts(String text) {
        String[] parts = text.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    /** A null or empty text gives the initial state: off, cool, 26 degrees within range, auto wind, swing. */
    public void setACStateV2FromString(String text) {
        state = ACStateV2.fromString(text);
        // The restored temperature is clamped only when the remote has a range, and is left
        // untouched otherwise.
        if (minTemp <= maxTemp) {
            setTargetTemp(state.temperature);
        }
    }

    public String getACStateV2InString() {
        return state.toString();
    }

    public String getACIRPattern() {
        // Bit i is set when the i-th expand fid, in exts order, is on.
        int expandBits = 0;
        for (int i = 0; i < expandFids.size(); i++) {
            if (getExpandKeyState(expandFids.get(i)) > 0) {
                expandBits |= 1 << i;
            }
        }
        // Byte 0 puts power on in bit 0 (state.power 0 means on), the mode in bits 1 to 3 and the
        // speed from bit 4; e.g. on, heat (1) and speed 2 give 1|2|32 = 0x23. The timer byte
        // counts half hours while a timer runs: 90 minutes gives 3.
        int[] fields = {
                (state.power == 0 ? 1 : 0) | state.mode << 1 | state.windSpeed << 4,
                minTemp <= maxTemp ? state.temperature : 0,
                state.udDirect,
                expandBits,
                isTimingBeenSet() ? state.timerMinutes / 30 : 0};
        // The frame holds the code bytes, the five fields and one checksum byte, so 2 code bytes
        // give 8 bytes.
        byte[] frame = new byte[code.length + fields.length + 1];
        System.arraycopy(code, 0, frame, 0, code.length);
        for (int i = 0; i < fields.length; i++) {
            frame[code.length + i] = (byte) fields[i];
        }
        int sum = 0;
        // The checksum is the low byte of the unsigned sum of all earlier bytes: 0x23, 0xCB, 0x23
        // and 0x1A sum to 299, which is stored as 0x2B.
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        frame[frame.length - 1] = (byte) sum;

        // The header mark and space come first, then a mark and a space per bit, least significant
        // bit first: 0x23 sends the spaces for 1,1,0,0,0,1,0,0. An 8-byte frame gives 2 + 128 + 1
        // = 131 durations.
        StringBuilder sb = new StringBuilder().append(timings[0]).append(',').append(timings[1]);
        for (byte b : frame) {
            for (int bit = 0; bit < 8; bit++) {
                sb.append(',').append(timings[2]).append(',').append((b >> bit & 1) != 0 ? timings[3] : timings[4]);
            }
        }
        return sb.append(',').append(timings[2]).toString();
    }

    /** 0 swing, then the fixed flap positions from 1. */
    public int getCurUDDirect() {
        return state.udDirect;
    }

    public ACStateV2.UDWindDirectType getCurUDDirectType() {
        return udPositions > 0 ? ACStateV2.UDWindDirectType.UDDIRECT_FULL : ACStateV2.UDWindDirectType.UDDIRECT_ONLY_SWING;
    }

    /** Swing turns swing on or off; fix steps through the fixed positions the remote has. */
    public void changeUDWindDirect(ACStateV2.UDWindDirectKey key) {
        if (key == ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING) {
            // Swing toggles between 0 and 1, so turning swing off lands on the first fixed
            // position.
            state.udDirect = state.udDirect == 0 ? 1 : 0;
        } else if (udPositions > 0) {
            // Steps through 1 to udPositions and wraps: with 3, 0 goes to 1, 2 goes to 3 and 3
            // goes back to 1.
            state.udDirect = state.udDirect % udPositions + 1;
        }
    }

    /** Works only while the unit is on and for the expand keys the remote has. */
    public boolean isExpandCanUse(int fid) {
        // Power 0 means on, so expand keys are locked while the unit is off.
        return state.power == 0 && expandFids.contains(fid);
    }

    /** -1 for a key the remote does not have, else 0 off and 1 on. */
    public int getExpandKeyState(int fid) {
        if (!expandFids.contains(fid)) {
            return -1;
        }
        Integer value = state.expand.get(fid);
        return value == null ? 0 : value;
    }

    public void changeExpandKeyState(int fid) {
        if (isExpandCanUse(fid)) {
            // Toggles between 0 and 1; a blocked call leaves the state as it is.
            state.expand.put(fid, getExpandKeyState(fid) > 0 ? 0 : 1);
        }
    }

    public boolean isTimeingCanUse() {
        return hasTimer;
    }

    public boolean isTimingBeenSet() {
        // A timer counts as set only until its end time passes, and no call is needed to clear it.
        return state.timerEnd > System.currentTimeMillis();
    }

    /** The timer's length in minutes. */
    public int getDisplayTime() {
        return state.timerMinutes;
    }

    /** Half an hour up, to 24 hours at most; returns the new minutes. */
    public int increaseTime() {
        // Capped at 1440 minutes: from 1430, the next step gives 1440.
        state.timerMinutes = Math.min(24 * 60, state.timerMinutes + 30);
        return state.timerMinutes;
    }

    /** Half an hour down, to half an hour at least; returns the new minutes. */
    public int decreaseTime() {
        state.timerMinutes = Math.max(30, state.timerMinutes - 30);
        return state.timerMinutes;
    }

    /** Sets the timer to end getDisplayTime() minutes from now, or clears a timer already set. */
    public void operateTimeing() {
        // The L keeps the product and the sum in long milliseconds; 90 minutes ends 5,400,000 ms
        // from now. Calling again while a timer is set clears it by storing 0.
        state.timerEnd = isTimingBeenSet() ? 0 : System.currentTimeMillis() + state.timerMinutes * 60000L;
    }

    /** The timer's end in ms, 0 when none was set. */
    public long getTimeingEndTime() {
        return state.timerEnd;
    }
}

/*
 * Holds one ACStateV2 and changes it in place through step and set methods, each kept within
 * modes, minTemp, maxTemp and speedLevels. A subclass overwrites those limits; the defaults here
 * are five modes, 16 to 30 degrees and three speeds.
 */
package com.hzy.tvmao;

import com.hzy.tvmao.ir.ac.ACStateV2;

/**
 * The air conditioner's state machine: power, mode, temperature and wind speed, kept within what
 * the remote can do. KKACManagerV2 fills in the remote's limits and turns the state into IR.
 */
public abstract class BaseACManager {

    protected ACStateV2 state = new ACStateV2();
    /** The modes the remote has, in the order the mode key steps through them. */
    protected int[] modes = {0, 1, 2, 3, 4};
    /** Temperature range; minTemp > maxTemp means the remote sends no temperature. */
    protected int minTemp = 16, maxTemp = 30;
    /** Wind speed levels besides auto; 0 means the remote sends no wind speed. */
    protected int speedLevels = 3;

    /** 0 on, 1 off. */
    public int getPowerState() {
        return state.power;
    }

    public void changePowerState() {
        state.power = state.power == 0 ? 1 : 0;
    }

    public void changePowerState(int power) {
        state.power = power;
    }

    /** 0 cool, 1 heat, 2 auto, 3 fan, 4 dry. */
    public int getCurModelType() {
        return state.mode;
    }

    /** Steps to the next mode the remote has. */
    public void changeACModel() {
        // A mode that is not in the list falls back to the first entry; with modes 0 to 4, dry (4)
        // wraps round to cool (0).
        int next = 0;
        for (int i = 0; i < modes.length; i++) {
            if (modes[i] == state.mode) {
                next = (i + 1) % modes.length;
            }
        }
        state.mode = modes[next];
    }

    /** Fan mode sets no temperature. */
    public boolean isTempCanControl() {
        return minTemp <= maxTemp && state.mode != 3;
    }

    public int getCurTemp() {
        return state.temperature;
    }

    public void setTargetTemp(int temp) {
        // Clamped to the range: with 16 to 30, 31 gives 30. When min is above max, as for a remote
        // without temperature, the result is always minTemp.
        state.temperature = Math.max(minTemp, Math.min(maxTemp, temp));
    }

    public void increaseTmp() {
        if (isTempCanControl()) {
            setTargetTemp(state.temperature + 1);
        }
    }

    public void decreaseTmp() {
        if (isTempCanControl()) {
            setTargetTemp(state.temperature - 1);
        }
    }

    /** Dry mode sets no wind speed. */
    public boolean isWindSpeedCanControl() {
        return speedLevels > 0 && state.mode != 4;
    }

    /** 0 auto, then 1 up to getMaxWindSpeedLevel(). */
    public int getCurWindSpeed() {
        return state.windSpeed;
    }

    public int getMaxWindSpeedLevel() {
        return speedLevels;
    }

    public void setWindSpeedLevel(int level) {
        // Clamped from 0 (auto) up to speedLevels.
        state.windSpeed = Math.max(0, Math.min(speedLevels, level));
    }

    public void setTargetWindSpeed(int speed) {
        setWindSpeedLevel(speed);
    }

    /** Auto, 1, 2 ... up to the last level, then auto again. */
    public void changeWindSpeed() {
        if (isWindSpeedCanControl()) {
            // Wraps over speedLevels + 1 values: with three levels it goes 0, 1, 2, 3, then 0.
            state.windSpeed = (state.windSpeed + 1) % (speedLevels + 1);
        }
    }
}

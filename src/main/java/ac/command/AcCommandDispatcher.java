/*
 * Turns a text command into one call on an air-conditioner manager. A first switch maps the string
 * to a small code, and a second switch maps that code to the manager action. A string that matches
 * no case keeps code -1 and reaches the default branch, so nothing is sent. Only the two up-down
 * wind cases leave the second switch by break: they pick a direction key and share the single
 * changeUDWindDirect call at the end, while every other case returns directly.
 */
package ac.command;

import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.ir.ac.ACStateV2;

public final class AcCommandDispatcher {

    public static void dispatchCommand(String command, KKACManagerV2 acManager) {
        // Stays null unless code 2 or 3 is chosen, and only those two codes reach the final call.
        ACStateV2.UDWindDirectKey udDirect = null;
        byte cmdType = -1;

        // Matching is exact and case-sensitive. "power" toggles the power state, while "power off"
        // and "power on" each pass a fixed state byte instead.
        switch (command) {
            case "ud_wind_mode_swing":
                cmdType = 3;
                break;
            case "temperature_down":
                cmdType = 5;
                break;
            case "temperature_up":
                cmdType = 4;
                break;
            case "mode":
                cmdType = 1;
                break;
            case "power":
                cmdType = 0;
                break;
            case "sleep":
                cmdType = 6;
                break;
            case "ud_wind_mode_fix":
                cmdType = 2;
                break;
            case "power off":
                cmdType = 7;
                break;
            case "power on":
                cmdType = 8;
                break;
            case "wind_speed":
                cmdType = 9;
                break;
        }

        switch (cmdType) {
            case 0:
                acManager.changePowerState();
                return;
            case 1:
                acManager.changeACModel();
                return;
            case 2:
                udDirect = ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX;
                break;
            case 3:
                udDirect = ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING;
                break;
            case 4:
                acManager.increaseTmp();
                return;
            case 5:
                acManager.decreaseTmp();
                return;
            case 6:
                // Sleep is driven as expand key 22, through the same state toggle that
                // ExpandKeyAdapter uses for its keys.
                acManager.changeExpandKeyState(22);
                return;
            case 7:
                acManager.changePowerState((byte) 1);
                return;
            case 8:
                acManager.changePowerState((byte) 0);
                return;
            case 9:
                acManager.changeWindSpeed();
                return;
            default:
                return;
        }

        acManager.changeUDWindDirect(udDirect);
    }
}

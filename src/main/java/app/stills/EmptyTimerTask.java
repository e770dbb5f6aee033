/*
 * Timer task whose run does nothing when the timer fires it.
 */
package app.stills;

import java.util.TimerTask;

public final class EmptyTimerTask extends TimerTask {
    @Override
    public final void run() {
    }
}

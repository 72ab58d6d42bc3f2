/*
 * Owns at most one Timer and cancels it when asked.
 */
package app.telemetry;

import java.util.Timer;

public final class TimerHolder {
    public Timer timer;

    /**
     * The request passed in is not stored.
     */
    public TimerHolder(BaseRequest baseRequest) {
    }

    /**
     * Synchronized so that concurrent callers cancel the timer once; clearing the field makes any
     * later call do nothing.
     */
    public final synchronized void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }
}

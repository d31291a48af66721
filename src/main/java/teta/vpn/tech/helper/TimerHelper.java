package teta.vpn.tech.helper;

import android.os.SystemClock;

/**
 * Measures how long the app stays in the background and logs it on return.
 */
public class TimerHelper {
    private static long beginTime = -1;

    public static void beginTimerCount() {
        // elapsedRealtime keeps counting during deep sleep.
        beginTime = SystemClock.elapsedRealtime();
    }

    public static void endTimerCount() {
        // -1 means not started, so an end without a begin, or a second end, logs nothing.
        if (beginTime >= 0) {
            Logger.log("time away: " + (SystemClock.elapsedRealtime() - beginTime) + " ms");
            beginTime = -1;
        }
    }
}

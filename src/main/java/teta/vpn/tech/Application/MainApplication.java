package teta.vpn.tech.Application;

import android.os.Handler;
import android.os.Looper;

import com.belvetec.ang.helper.VpnHelper.AngApplication;

public class MainApplication extends AngApplication {
    /**
     * True while the app is in the foreground; the process lifecycle in AngApplication moves it.
     */
    public static boolean isUserPresent = true;

    /**
     * Posts on the main looper, so the runnable runs on the UI thread whichever thread calls this.
     */
    public static void runWithDelay(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}

package teta.vpn.tech.helper;

import android.os.Handler;
import android.os.Looper;

import com.belvetec.ang.helper.VpnHelper.AngApplication;

import teta.vpn.tech.NewHelper.VpnConditionManagerNew;

/**
 * Stops the ad-server tunnel when the app stays in the background longer than the splash timeout
 * (seconds); returning first cancels it.
 */
public class AdServerTimerHelper {
    private static final Runnable stopAdServer = () -> {
        // Acts only while the flag marks the ad-server tunnel and that tunnel is still connected.
        if (ConnectToServerChecker.isConnectedToAdServer && VpnConditionManagerNew.isConnected()) {
            VpnConditionManagerNew.StopVpn(AngApplication.context);
            ConnectToServerChecker.isConnectedToAdServer = false;
        }
    };
    private static Handler handler;

    public static void beginTimerCount() {
        // Cancels any pending stop first, so repeated calls restart the countdown instead of
        // stacking.
        endTimerCount();
        handler = new Handler(Looper.getMainLooper());
        // With splashTimeOut 5 the tunnel stops after 5000 ms in the background.
        handler.postDelayed(stopAdServer, ModelSaver.getAppSetting(AngApplication.context).getSplashTimeOut() * 1000L);
    }

    public static void endTimerCount() {
        if (handler != null) {
            handler.removeCallbacks(stopAdServer);
        }
    }
}

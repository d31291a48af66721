/*
 * Reads two device values straight from system services: the secure ANDROID_ID and the name of the
 * mobile network operator.
 */
package teta.vpn.tech.helper;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceHelper {

    public static String getAndroidId(Context context) {
        // Read through the content resolver on each call; nothing is cached.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Name of the mobile network operator; empty when there is none.
     */
    public static String getOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Queried again on each call, so it follows the current network.
        return telephonyManager.getNetworkOperatorName();
    }
}

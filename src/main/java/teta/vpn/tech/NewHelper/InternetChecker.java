/*
 * Decides online or offline from the ConnectivityManager's active NetworkInfo, read fresh on each
 * call.
 */
package teta.vpn.tech.NewHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetChecker {

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, just like a network that exists
        // but is not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}

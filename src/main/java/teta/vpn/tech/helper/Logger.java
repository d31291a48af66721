/*
 * Writes each message to Logcat at error level under one fixed tag.
 */
package teta.vpn.tech.helper;

import android.util.Log;

public class Logger {
    public static final String TAG = "log";

    public static void log(String message) {
        Log.e(TAG, message);
    }
}

/*
 * Tunnel state callback registered by connectToAdServer. Each connected event starts a probe with
 * its own timer, so a reconnect starts another probe; disconnection is only logged.
 */
package teta.vpn.tech.Activity;

import android.util.Log;

import com.belvetec.ang.helper.VpnHelper.ConditionListener;

    class SplashConnectionListener implements ConditionListener {
        final SplashActivity activity;SplashConnectionListener(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void onConnected() {
            Log.e("log", "onConnected");
            activity.checkAdServerConnection();
        }

        @Override
        public void onDisConnected() {
            Log.e("log", "onDisConnected");
        }
    }

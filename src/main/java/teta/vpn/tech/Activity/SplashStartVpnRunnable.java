/*
 * Starts the tunnel with the ad-server config held in the activity, using the application context;
 * connected events then reach SplashConnectionListener.
 */
package teta.vpn.tech.Activity;

import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;

    class SplashStartVpnRunnable implements Runnable {
        final SplashActivity activity;SplashStartVpnRunnable(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void run() {
            VpnConditionManager.StartVpn(activity.getApplicationContext(), activity.adConfig, null);
        }
    }

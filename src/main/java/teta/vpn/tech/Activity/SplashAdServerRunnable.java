/*
 * Asks AdServerHelper for another ad server, keyed by the underscored ISP name and the operator.
 * It passes itself to the listener so the listener can reach the activity.
 */
package teta.vpn.tech.Activity;

import teta.vpn.tech.helper.AdServerHelper;
import teta.vpn.tech.helper.DeviceHelper;

    class SplashAdServerRunnable implements Runnable {
        final SplashActivity activity;SplashAdServerRunnable(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void run() {
            AdServerHelper.getAdServerJsonFromBackend(activity, activity.mainIsp, DeviceHelper.getOperatorName(activity), new SplashAdServerResponseListener(this));
        }
    }

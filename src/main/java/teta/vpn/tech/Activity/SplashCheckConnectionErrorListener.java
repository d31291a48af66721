/*
 * Retries the ad-server probe after a failed request while attempts remain, then asks for a
 * different ad server.
 */
package teta.vpn.tech.Activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

    class SplashCheckConnectionErrorListener implements Response.ErrorListener {
        final SplashActivity activity;SplashCheckConnectionErrorListener(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e("AdServer", "onResponse");
            error.printStackTrace();
            // Once a success or the timeout has settled the probe, later errors are ignored.
            if (!activity.isCheckConnectionProcessFinished) {

                // The counter is the one left by the settings step. With a server value of 3, the
                // first two errors retry (3→2, 2→1) and the third (1→0) switches to a new server.
                activity.retryNumber--;

                Log.e("kaveh", "retryNumber" + " check adServer " + activity.retryNumber);
                if (activity.retryNumber > 0) {
                    activity.checkState();
                    activity.checkAdServerConnection();
                } else {
                    activity.getNewServerAndTryConnect();
                }
            }
        }
    }

/*
 * A failed IP lookup does not stop startup: it goes on to the settings request with the location
 * fields still null.
 */
package teta.vpn.tech.Activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

    class SplashNetworkErrorListener implements Response.ErrorListener {
        final SplashActivity activity;SplashNetworkErrorListener(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void onErrorResponse(VolleyError networkError) {
            activity.getJsonFromServer();
            Log.e("server", "onErrorResponse in network");
            networkError.printStackTrace();
        }
    }

/*
 * Handles the request for a replacement ad server. On a response, it tries the tunnel again
 * through connectToAdServer, which reads the ad server from ModelSaver. On an error, it gives up
 * the ad server and goes to onGetDataFromServerFinished.
 */
package teta.vpn.tech.Activity;

import android.util.Log;

import com.android.volley.VolleyError;

import teta.vpn.tech.helper.AdServerResponseListener;

    class SplashAdServerResponseListener implements AdServerResponseListener {
        final SplashAdServerRunnable owner;SplashAdServerResponseListener(SplashAdServerRunnable ownerRunnable){owner=ownerRunnable;}
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e("log", "onErrorResponse adServer next");
            owner.activity.onGetDataFromServerFinished();
        }

        @Override
        public void onResponse(String response) {
            Log.e("log", "onResponse adServer next");
            owner.activity.connectToAdServer();
        }
    }

/*
 * Sends the settings GET built by getJsonFromServer with one attempt and 0 Volley retries;
 * retrying is left to SplashGeneralErrorListener. splash_timeOut is in seconds, so 8 gives 8000
 * ms, and it holds 0 until the first settings response sets it. Each run creates a new request
 * queue.
 */
package teta.vpn.tech.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

    class SplashGeneralRequestRunnable implements Runnable {
        final SplashActivity activity;final String url;SplashGeneralRequestRunnable (SplashActivity splashActivity,String URL){activity=splashActivity;url=URL;}
        @Override
        public void run() {
            StringRequest mRequest = new StringRequest(Request.Method.GET, url, new SplashGeneralResponseListener(this), new SplashGeneralErrorListener(this));
            mRequest.setRetryPolicy(new DefaultRetryPolicy(
                    activity.splash_timeOut * 1000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue mRequestQueue = Volley.newRequestQueue(activity);
            mRequestQueue.add(mRequest);
        }
    }

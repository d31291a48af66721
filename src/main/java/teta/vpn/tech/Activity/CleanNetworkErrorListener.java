/*
 * On a failed lookup the raw fields keep their previous values, which are null on a first run, and
 * only the underscore copies become "unknown".
 */
package teta.vpn.tech.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CleanNetworkErrorListener implements Response.ErrorListener {
    final CleanActivity cleanActivity;

    CleanNetworkErrorListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        CleanActivity.setMainCountry(this.cleanActivity, "unknown");
        CleanActivity.setMainIsp(this.cleanActivity, "unknown");
    }
}

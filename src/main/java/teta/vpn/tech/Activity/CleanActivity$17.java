package teta.vpn.tech.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures are only logged.
 */
class CleanActivity$17 implements Response.ErrorListener {
    final CleanActivity cleanActivity;

    CleanActivity$17(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}

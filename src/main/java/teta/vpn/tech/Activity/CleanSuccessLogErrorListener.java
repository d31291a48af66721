/*
 * Errors from the success log are only printed; the connection and the AC ad flow go on
 * regardless.
 */
package teta.vpn.tech.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CleanSuccessLogErrorListener implements Response.ErrorListener {
    final CleanActivity cleanActivity;

    CleanSuccessLogErrorListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}

/*
 * When the failed-server request itself fails, a dialog offers to retry the request or leave;
 * CleanServerNotFoundListener handles the choice through this listener's activity reference.
 */
package teta.vpn.tech.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import teta.vpn.tech.NewHelper.DialogHelper;

class CleanNextServerErrorListener implements Response.ErrorListener {
    final CleanActivity cleanActivity;

    CleanNextServerErrorListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        DialogHelper.showServerNotFoundFailLogDialog(this.cleanActivity, new CleanServerNotFoundListener(this));
    }
}

/*
 * The success log's reply is ignored, so nothing on the screen depends on it.
 */
package teta.vpn.tech.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

class CleanSuccessLogListener implements Response.Listener<JSONObject> {
    final CleanActivity cleanActivity;

    CleanSuccessLogListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onResponse(JSONObject response) {
    }
}

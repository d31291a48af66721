package teta.vpn.tech.Activity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The response body is not read.
 */
class CleanActivity$16 implements Response.Listener<JSONObject> {
    final CleanActivity cleanActivity;

    CleanActivity$16(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onResponse(JSONObject response) {
    }
}

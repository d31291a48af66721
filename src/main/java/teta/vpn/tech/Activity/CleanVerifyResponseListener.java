/*
 * A response with any content counts as success, but only while isCheckingConnection is true;
 * after a timeout or a final error it is ignored.
 */
package teta.vpn.tech.Activity;

import com.android.volley.Response;

class CleanVerifyResponseListener implements Response.Listener<String> {
    final CleanActivity cleanActivity;

    CleanVerifyResponseListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onResponse(String response) {
        if (CleanActivity.isCheckingConnection(this.cleanActivity)) {
            CleanActivity.onConnectionVerified(this.cleanActivity);
        }
    }
}

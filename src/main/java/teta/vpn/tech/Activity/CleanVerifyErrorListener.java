/*
 * Counts down the verification retries on each failed request while a round is active. Above zero
 * it sends another request; at zero it declares the connection unverified. With retryNumber 2, the
 * first error leaves 1 and retries, and the second leaves 0 and fails.
 */
package teta.vpn.tech.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CleanVerifyErrorListener implements Response.ErrorListener {
    final CleanActivity cleanActivity;

    CleanVerifyErrorListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onErrorResponse(VolleyError error) {
        if (CleanActivity.isCheckingConnection(this.cleanActivity)) {
            this.cleanActivity.retryNumber--;
            if (this.cleanActivity.retryNumber > 0) {
                this.cleanActivity.verifyConnection();
            } else {
                CleanActivity.onConnectionNotVerified(this.cleanActivity);
            }
        }
    }
}

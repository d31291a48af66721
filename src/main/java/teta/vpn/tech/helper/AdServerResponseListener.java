/*
 * Result callbacks for the ad-server request: the raw reply body, or the Volley error.
 */
package teta.vpn.tech.helper;

import com.android.volley.VolleyError;

public interface AdServerResponseListener {
    void onResponse(String response);

    void onErrorResponse(VolleyError error);
}

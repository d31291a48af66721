package teta.vpn.tech.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import teta.vpn.tech.helper.ApplicationHelper;

/**
 * Parses the IP lookup and stores region, city, ISP, location and country code on the activity.
 */
class CleanNetworkDetailsListener implements Response.Listener<JSONObject> {
    final CleanActivity cleanActivity;

    CleanNetworkDetailsListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onResponse(JSONObject response) {
        try {
            // The stored location is "region,city", for example "Tehran,Tehran".
            CleanActivity.access$402(this.cleanActivity, response.getString("regionName") + "," + response.getString("city"));
            CleanActivity.access$502(this.cleanActivity, response.getString("isp"));
            CleanActivity.access$602(this.cleanActivity, response.getString("city"));
            CleanActivity.access$702(this.cleanActivity, response.getString("isp"));
            CleanActivity.access$802(this.cleanActivity, response.getString("countryCode"));
            // Underscore forms of the ISP and the location are derived for later use. For example,
            // "Iran Telecom" becomes "Iran_Telecom".
            CleanActivity.access$902(this.cleanActivity, CleanActivity.access$500(this.cleanActivity).replace(" ", "_"));
            CleanActivity.access$1002(this.cleanActivity, CleanActivity.access$400(this.cleanActivity).replace(" ", "_"));
            boolean ifIranian = ApplicationHelper.getIsIranian(this.cleanActivity);
            // This is a substring test on the lowercased country code, so any code containing "ir"
            // sets the flag. The flag is only ever set to true here, never cleared.
            if (CleanActivity.access$800(this.cleanActivity).toLowerCase().contains("ir") && !ifIranian) {
                ApplicationHelper.setIsIranian(this.cleanActivity, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // As after a failed lookup, the derived values are not left unset.
            CleanActivity.access$1002(this.cleanActivity, "unknown");
            CleanActivity.access$902(this.cleanActivity, "unknown");
        }
    }
}

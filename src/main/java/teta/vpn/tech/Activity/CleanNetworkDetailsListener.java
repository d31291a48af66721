/*
 * Stores the IP lookup's answer on the activity. country becomes "regionName,city", org repeats
 * the isp, and the main copies replace spaces with underscores. It also sets the ApplicationHelper
 * Iranian flag when the country code contains "ir", and never clears it.
 */
package teta.vpn.tech.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import teta.vpn.tech.helper.ApplicationHelper;

class CleanNetworkDetailsListener implements Response.Listener<JSONObject> {
    final CleanActivity cleanActivity;

    CleanNetworkDetailsListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onResponse(JSONObject response) {
        try {
            // For regionName "North Holland" and city "Amsterdam", country is "North
            // Holland,Amsterdam" and mainCountry becomes "North_Holland,Amsterdam".
            CleanActivity.setCountry(this.cleanActivity, response.getString("regionName") + "," + response.getString("city"));
            CleanActivity.setIsp(this.cleanActivity, response.getString("isp"));
            CleanActivity.setCity(this.cleanActivity, response.getString("city"));
            CleanActivity.setOrg(this.cleanActivity, response.getString("isp"));
            CleanActivity.setCountryCode(this.cleanActivity, response.getString("countryCode"));
            CleanActivity.setMainIsp(this.cleanActivity, CleanActivity.getIsp(this.cleanActivity).replace(" ", "_"));
            CleanActivity.setMainCountry(this.cleanActivity, CleanActivity.getCountry(this.cleanActivity).replace(" ", "_"));
            boolean ifIranian = ApplicationHelper.getIsIranian(this.cleanActivity);
            // Lower-casing lets "IR" match; the flag is only written when it is not already set.
            if (CleanActivity.getCountryCode(this.cleanActivity).toLowerCase().contains("ir") && !ifIranian) {
                ApplicationHelper.setIsIranian(this.cleanActivity, true);
            }
        } catch (JSONException e) {
            // A missing key stops the sequence, so any fields set before it keep their new values.
            e.printStackTrace();
            // As after a failed lookup, the derived values are not left unset.
            CleanActivity.setMainCountry(this.cleanActivity, "unknown");
            CleanActivity.setMainIsp(this.cleanActivity, "unknown");
        }
    }
}

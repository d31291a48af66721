/*
 * Handles the backend's reply to the failed-server log. It passes the raw JSON to
 * SendLogToBackend.handleApiResponse, takes the server from the data object, saves it and shows
 * it, then connects again through onVpnButtonClicked.
 */
package teta.vpn.tech.Activity;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONObject;

import teta.vpn.tech.GeneralAppApi.GetGeneralAppDetails;
import teta.vpn.tech.GeneralAppApi.GetServerDTO;
import teta.vpn.tech.NewHelper.FlagHelper;
import teta.vpn.tech.helper.ModelSaver;
import teta.vpn.tech.helper.SendLogToBackend;

class CleanNextServerListener implements Response.Listener<JSONObject> {
    final CleanActivity cleanActivity;

    CleanNextServerListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onResponse(JSONObject response) {
        SendLogToBackend.handleApiResponse(String.valueOf(response), this.cleanActivity);

        GetServerDTO server = new Gson().fromJson(String.valueOf(response), GetGeneralAppDetails.class).getData().getServerDTO();

        ModelSaver.saveServer(this.cleanActivity, server);

        // The label is built from what ModelSaver returns, so it matches the config that
        // handlePermissionGranted loads next.
        GetServerDTO getserver = ModelSaver.getServer(this.cleanActivity);
        String location = getserver.getLocation();
        String serverId = getserver.getId();
        CleanActivity.getTxtServer(this.cleanActivity).setText(location + " #" + serverId);
        CleanActivity.getImgFlag(this.cleanActivity).setImageResource(FlagHelper.getFlag(location));
        // Cleared before the reconnect, so a later disconnect of the new tunnel takes the normal
        // path instead of the swap path.
        this.cleanActivity.isTryingToGetNextServer = false;
        CleanActivity.onVpnButtonClicked(this.cleanActivity);
    }
}

package teta.vpn.tech.helper;

import android.content.Context;

import com.google.gson.Gson;

import teta.vpn.tech.GeneralAppApi.GetGeneralAppDetails;

/**
 * Handles the backend's reply to a server log.
 */
public class SendLogToBackend {

    /**
     * Saves the app settings the reply carries, if it carries any.
     */
    public static void handleApiResponse(String response, Context context) {
        // Gson returns null for an empty reply and throws on malformed JSON.
        GetGeneralAppDetails details = new Gson().fromJson(response, GetGeneralAppDetails.class);
        // Any level may be absent; only a present setting overwrites the saved one.
        if (details != null && details.getData() != null && details.getData().getAppSettingDTO() != null) {
            ModelSaver.saveAppSetting(context, details.getData().getAppSettingDTO());
        }
    }
}

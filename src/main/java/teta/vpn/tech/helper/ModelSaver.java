/*
 * Each model round-trips through Gson. save turns the object into a JSON string under its own key,
 * and read parses that string back into the class it is given. For an absent key read returns
 * null, because fromJson yields null for a null string. Each public getter swaps that null for a
 * fresh default object. Savers and getters pair up by key constant, so a model must be read with
 * the key it was saved under.
 */
package teta.vpn.tech.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import teta.vpn.tech.GeneralAppApi.GetAdServerDTO;
import teta.vpn.tech.GeneralAppApi.GetAppSetting;
import teta.vpn.tech.GeneralAppApi.GetServerDTO;

/**
 * Keeps the last server, app setting and ad server from the backend as JSON in the default
 * preferences. A getter with nothing saved returns a new object with its defaults, never null.
 */
public class ModelSaver {
    /**
     * One preference key per model; each holds a single JSON object, replaced on every save.
     */
    private static final String KEY_SERVER = "model_server";
    private static final String KEY_APP_SETTING = "model_app_setting";
    private static final String KEY_AD_SERVER = "model_ad_server";

    public static void saveServer(Context context, GetServerDTO server) {
        save(context, KEY_SERVER, server);
    }

    public static GetServerDTO getServer(Context context) {
        GetServerDTO server = read(context, KEY_SERVER, GetServerDTO.class);
        // Example: before any save, getString returns null, fromJson gives null, and the caller
        // gets an empty GetServerDTO.
        return server != null ? server : new GetServerDTO();
    }

    public static void saveAppSetting(Context context, GetAppSetting appSetting) {
        save(context, KEY_APP_SETTING, appSetting);
    }

    public static GetAppSetting getAppSetting(Context context) {
        GetAppSetting appSetting = read(context, KEY_APP_SETTING, GetAppSetting.class);
        return appSetting != null ? appSetting : new GetAppSetting();
    }

    public static void saveAdServer(Context context, GetAdServerDTO adServer) {
        save(context, KEY_AD_SERVER, adServer);
    }

    public static GetAdServerDTO getAdServer(Context context) {
        GetAdServerDTO adServer = read(context, KEY_AD_SERVER, GetAdServerDTO.class);
        return adServer != null ? adServer : new GetAdServerDTO();
    }

    private static void save(Context context, String key, Object model) {
        // Saving null stores the JSON text null, which reads back as null and so turns into a
        // default object.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, new Gson().toJson(model)).apply();
    }

    private static <T> T read(Context context, String key, Class<T> type) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored string that is not valid JSON for the type makes fromJson throw
        // JsonSyntaxException rather than return a default.
        return new Gson().fromJson(preferences.getString(key, null), type);
    }
}

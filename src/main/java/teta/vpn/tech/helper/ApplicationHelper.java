/*
 * The Iranian flag lives directly in the default shared preferences. Server ids and setting values
 * come from the JSON objects ModelSaver keeps, and setting values go through the setting helper.
 * Nothing is cached: every call reads preferences again, so a value changes as soon as ModelSaver
 * saves a new reply.
 */
package teta.vpn.tech.helper;

import android.content.Context;

import androidx.preference.PreferenceManager;

import teta.vpn.tech.GeneralAppApi.GetAppSetting;

/**
 * Reads app-wide values: the Iranian-user flag, the saved server ids and the saved app settings.
 * A null context (AdmobManager passes one) reads the default settings, so ids come back null and
 * switches false.
 */
public class ApplicationHelper {
    /**
     * Key shared by the getter and the setter; an unset key reads as false.
     */
    private static final String KEY_IS_IRANIAN = "is_iranian";

    public static boolean getIsIranian(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_IS_IRANIAN, false);
    }

    public static void setIsIranian(Context context, boolean isIranian) {
        // apply writes to disk in the background, but a read right after in this process already
        // sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_IS_IRANIAN, isIranian).apply();
    }

    public static String getServerId(Context context) {
        // ModelSaver never returns null here; with nothing saved, the id is that of a fresh
        // GetServerDTO.
        return ModelSaver.getServer(context).getId();
    }

    public static String getAdServerId(Context context) {
        // Same pattern for the ad server that AdServerHelper saved.
        return ModelSaver.getAdServer(context).getId();
    }

    public static int getRetryNumber(Context context) {
        // This and each getter below read the whole saved setting again and return one field.
        return setting(context).getRetryNumber();
    }

    public static boolean getIsSplashActive(Context context) {
        return setting(context).isSplashActive();
    }

    public static boolean getIsAdmobActive(Context context) {
        return setting(context).isAdmobActive();
    }

    public static String getAdmobAppId(Context context) {
        return setting(context).getAdmobAppId();
    }

    public static String getAdmobInterstitialAC(Context context) {
        return setting(context).getInterAC();
    }

    public static String getAdmobInterstitialAD(Context context) {
        return setting(context).getInterAD();
    }

    public static String getAdmobInterstitialSP(Context context) {
        return setting(context).getInterSP();
    }

    public static String getAdmobInterstitialPreOne(Context context) {
        return setting(context).getInterPreOne();
    }

    public static String getAdmobInterstitialPreTwo(Context context) {
        return setting(context).getInterPreTwo();
    }

    /**
     * Share message: a line of text and this package's store page.
     */
    public static String getShareUiString(Context context) {
        // Built from the running package name, so each build points at its own store page.
        return "Get the app here:\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    private static GetAppSetting setting(Context context) {
        // A null context never touches preferences: it gets a fresh GetAppSetting with each field
        // at its default.
        return context == null ? new GetAppSetting() : ModelSaver.getAppSetting(context);
    }
}

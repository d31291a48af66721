/*
 * Fronts the interstitial slot loaders. Each load variant fetches a unit ID from ApplicationHelper
 * and, only if Validator accepts it, hands the Activity and listener to that slot's loader and
 * starts its load. onStart and onStop are forwarded to every loader, so their presence flags
 * follow the caller's lifecycle. The foreign path prefers BcAdmobLoader and falls back to
 * InterstitialAdLoaderPreTwo, both for the readiness check and for showing. When the Activity is
 * null, the Ac, Ad and Bc loaders keep whatever Activity they were given earlier, and load nothing
 * if they never had one.
 */
package teta.vpn.tech.AdmobLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.Validator;

public class AdmobManager {

    public static void log() {
    }

    /**
     * Both isAdmobActive, meaning the switch plus a valid app ID, and the splash switch must hold.
     */
    public static boolean canSplashShowAd(Context context) {

        if (isAdmobActive(context) &&
                ApplicationHelper.getIsSplashActive(context))
            return true;
        else
            return false;
    }

    /**
     * The stored switch must be on and the stored app ID must pass Validator; either alone is not
     * enough.
     */
    public static boolean isAdmobActive(Context context) {

        if (ApplicationHelper.getIsAdmobActive(context) && Validator.isValid(ApplicationHelper.getAdmobAppId(context)))
            return true;
        else
            return false;

    }

    public static void load() {
        load(null, null);
    }

    public static void load(Activity activity) {
        load(activity, null);
    }

    /**
     * The three slots are tried in turn and independently. An invalid ID skips only that slot, and
     * the same listener is passed to each slot, so it may hear events from up to three loads.
     */
    public static void load(Activity activity, InterstitialAdmobLoadListener loadListener) {

        String idUnitAc = ApplicationHelper.getAdmobInterstitialAC(activity);
        if (Validator.isValid(idUnitAc)) {
            if (activity != null)
                AcAdmobLoader.setActivity(activity, idUnitAc, loadListener);
            AcAdmobLoader.load();
        }

        String idUnitAd = ApplicationHelper.getAdmobInterstitialAD(activity);
        if (Validator.isValid(idUnitAd)) {
            if (activity != null)
                AdAdmobLoader.setActivity(activity, idUnitAd, loadListener);
            AdAdmobLoader.load();
        }

        String idUnitSp = ApplicationHelper.getAdmobInterstitialSP(activity);
        if (Validator.isValid(idUnitSp)) {
            if (activity != null)
                SpAdmobLoader.setActivity(activity, idUnitSp, loadListener);
            SpAdmobLoader.load();
        }
    }

    public static void loadAC() {
        loadAC(null, null);
    }

    public static void loadAC(Activity activity) {
        loadAC(activity, null);
    }

    /**
     * Unlike the other variants, a null Activity is logged here. Loading is still attempted, using
     * the loader's previously stored Activity.
     */
    public static void loadAC(Activity activity, InterstitialAdmobLoadListener loadListener) {

        String idUnitAc = ApplicationHelper.getAdmobInterstitialAC(activity);
        if (Validator.isValid(idUnitAc)) {
            if (activity != null) {
                AcAdmobLoader.setActivity(activity, idUnitAc, loadListener);
            } else {
                Log.e("log", "activity = null in load AC");
            }
            AcAdmobLoader.load();
        }

    }

    public static void loadAD() {
        loadAD(null, null);
    }

    public static void loadAD(Activity activity) {
        loadAD(activity, null);
    }

    public static void loadAD(Activity activity, InterstitialAdmobLoadListener loadListener) {

        String idUnitAd = ApplicationHelper.getAdmobInterstitialAD(activity);
        if (Validator.isValid(idUnitAd)) {
            if (activity != null)
                AdAdmobLoader.setActivity(activity, idUnitAd, loadListener);
            AdAdmobLoader.load();
        }

    }

    public static void loadSP(Activity activity, InterstitialAdmobLoadListener loadListener) {

        String idUnitSp = ApplicationHelper.getAdmobInterstitialSP(activity);
        if (Validator.isValid(idUnitSp)) {
            if (activity != null)
                SpAdmobLoader.setActivity(activity, idUnitSp, loadListener);
            SpAdmobLoader.load();
        }

    }

    /**
     * Every loader's presence flag is updated. BcAdmobLoader reads it in show(), so after onStop
     * that slot will not display until onStart.
     */
    public static void onStart() {
        AcAdmobLoader.onStart();
        AdAdmobLoader.onStart();
        SpAdmobLoader.onStart();
        BcAdmobLoader.onStart();
        InterstitialAdLoaderPreTwo.onStart();
    }

    public static void onStop() {
        AcAdmobLoader.onStop();
        AdAdmobLoader.onStop();
        SpAdmobLoader.onStop();
        BcAdmobLoader.onStop();
        InterstitialAdLoaderPreTwo.onStop();
    }

    /**
     * A null listener is passed, which clears any listener BcAdmobLoader held before.
     */
    public static void preLoadForeign(Activity activity) {
        Log.e("ghost", "preLoadForeign");
        String idUnitPreOne = ApplicationHelper.getAdmobInterstitialPreOne(activity);
        if (Validator.isValid(idUnitPreOne)) {
            if (activity != null)
                BcAdmobLoader.setActivity(activity, ApplicationHelper.getAdmobInterstitialPreOne(activity), null);
            BcAdmobLoader.load();
        }
    }

    public static void loadForeign(Activity activity) {
        // The validity result is not used; loading goes ahead regardless.
        Validator.isValid(ApplicationHelper.getAdmobInterstitialPreOne(activity));
        if (activity != null)
            BcAdmobLoader.setActivity(activity, ApplicationHelper.getAdmobInterstitialPreOne(activity), null);
        BcAdmobLoader.load();
        Log.e("teta", "load foreign start");
    }

    /**
     * The slots are checked in the same order that showForeignInterstitial uses, stopping at the
     * first ready one.
     */
    public static boolean isForeignReadyToShow() {
        if (BcAdmobLoader.isAdReadyToShow()) {
            return true;
        } else if (InterstitialAdLoaderPreTwo.isAdReadyToShow()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * If neither slot is ready, nothing is shown and closeAdListener is never called.
     */
    public static void showForeignInterstitial(InterstitialOnClosedListener closeAdListener, Activity activity) {

        if (BcAdmobLoader.isAdReadyToShow()) {
            Log.e("log", "bc ready to show preOne admob manger");
            BcAdmobLoader.show(closeAdListener, activity);
        } else if (InterstitialAdLoaderPreTwo.isAdReadyToShow()) {
            InterstitialAdLoaderPreTwo.show(closeAdListener, activity);
        }

    }
}

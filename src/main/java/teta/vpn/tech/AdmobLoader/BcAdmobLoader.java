/*
 * Holds the interstitial slot used by AdmobManager's foreign path, in static fields. load()
 * initializes the Mobile Ads SDK and, unless an ad is already held, requests one with the unit ID
 * from ApplicationHelper.getAdmobInterstitialPreOne. On success the ad is stored, isAdLoaded is
 * set and its full-screen callback is installed at once. show() records the close listener and
 * displays the ad only when it is held, loaded and the user is present according to onStart and
 * onStop. A dismiss or a failed show clears the slot and reports to the close listener, so the
 * caller can move on.
 */
package teta.vpn.tech.AdmobLoader;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import teta.vpn.tech.helper.ApplicationHelper;

public class BcAdmobLoader {

    public static final String TAG = "IAL3";

    private static boolean isUserPresent = true;
    private static String idUnit;
    private static Activity activity;
    public static boolean isAdLoading, isAdLoaded;
    private static InterstitialAd interstitialAd;
    private static InterstitialOnClosedListener closeAdListener;
    private static InterstitialAdmobLoadListener loadListener;

    /**
     * This needs a held ad object. Unlike the other slot loaders, load() does not clear the slot
     * first, so a loaded ad prevents a new request.
     */
    public static boolean isAdLoadedOrLoading() {
        if (interstitialAd != null && (isAdLoaded || isAdLoading)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads only the flag, which can stay true after a close with no close listener; show() also
     * checks the ad reference.
     */
    public static boolean isAdReadyToShow() {
        return isAdLoaded;
    }

    public static void load() {

        try {
            if (activity != null) {
                MobileAds.initialize(activity);

                // An ad that is already held and flagged keeps this call from replacing it.
                if (!isAdLoadedOrLoading()) {
                    loadAdmobInterstitial();
                } else {
                    Log.e("log", "ad is loaded or loading");
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * This reads the static activity; load() checks that it is set before calling here.
     */
    public static void loadAdmobInterstitial() {

        isAdLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();

        String idUnitPreOne = ApplicationHelper.getAdmobInterstitialPreOne(activity);

        Log.e("log", "idUnitPreOne is ==> " + idUnitPreOne);

        if (loadListener != null)
            loadListener.onAdLoadingStart();

        InterstitialAd.load(activity, idUnitPreOne, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Log.e("log", "onLoaded in preOne");
                interstitialAd = ad;

                // Setting isAdLoaded before notifying means onLoadedAd can already see
                // isAdReadyToShow as true.
                isAdLoaded = true;

                isAdLoading = false;

                if (loadListener != null)
                    loadListener.onLoadedAd(interstitialAd);

                // The callback is installed at load time, so show() only has to call show, and the
                // callback is in place whatever path displays the ad.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        if (closeAdListener != null) {
                            closeAdListener.onCloseAd();
                            isAdLoaded = false;
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A show failure is reported as a load failure to the load listener, and
                        // as a close to whoever waits for one.
                        interstitialAd = null;
                        isAdLoaded = false;
                        if (closeAdListener != null)
                            closeAdListener.onCloseAd();
                        if (loadListener != null)
                            loadListener.onFailToLoadAd();
                    }

                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("log", "onAdFailedToLoad in preOne");
                if (loadListener != null)
                    loadListener.onFailToLoadAd();
            }

        });

    }

    public static void onStart() {
        isUserPresent = true;
    }

    public static void onStop() {
        isUserPresent = false;
    }

    /**
     * This overload clears any earlier listener.
     */
    public static void setActivity(Activity activity, String idUnit) {
        BcAdmobLoader.activity = activity;
        BcAdmobLoader.idUnit = idUnit;
        loadListener = null;
        onStart();
    }

    /**
     * AdmobManager passes null for the listener here, which also clears it.
     */
    public static void setActivity(Activity activity, String idUnit, InterstitialAdmobLoadListener loadListener) {
        BcAdmobLoader.activity = activity;
        BcAdmobLoader.idUnit = idUnit;
        BcAdmobLoader.loadListener = loadListener;
        onStart();
    }

    public static void setAdmobListener(InterstitialAdmobLoadListener loadListener) {
        BcAdmobLoader.loadListener = loadListener;
    }

    /**
     * The close listener is replaced even when nothing is shown. A call that fails the checks
     * returns with no callback at all.
     */
    public static void show(InterstitialOnClosedListener closeAdListener, Activity activity) {
        BcAdmobLoader.closeAdListener = closeAdListener;
        // isUserPresent is false between onStop and onStart, so a show request made after onStop
        // is dropped.
        if (interstitialAd != null && isAdLoaded && isUserPresent) {
            interstitialAd.show(activity);
        }
    }
}

/*
 * Loads and shows the splash interstitial from static state. setActivity stores the activity and
 * the listener, load discards any held ad and requests a new one, and the loaded ad goes to the
 * listener's onLoadedAd. fullScreenCallBack attaches the dismissal callback and shows whatever ad
 * it is given; only a dismissal reaches the listener, as onCloseAd.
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

/**
 * The splash (SP) interstitial slot, in the shape of the AC loader: static state shared by every
 * caller, a fresh request on each load, dismissal reported through the load listener.
 */
public class SpAdmobLoader {
    public static final String TAG = "IAL2";

    private static boolean isUserPresent = true;
    private static String idUnit;
    private static Activity activity;
    public static boolean isAdLoading, isAdLoaded;
    private static InterstitialAd interstitialAd;
    private static InterstitialAdmobLoadListener loadListener;

    /**
     * The ad shown is the argument, not the held field; a null argument logs and returns. A
     * dismissal or a failure to show both clear the held field, so isAdLoadedOrLoading is false
     * afterwards.
     */
    public static void fullScreenCallBack(Activity activity, InterstitialAd interstitialAd) {
        if (interstitialAd == null) {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.e(TAG, "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                SpAdmobLoader.interstitialAd = null;
                Log.e(TAG, "Ad dismissed fullscreen content.");
                if (loadListener != null) {
                    loadListener.onCloseAd();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failure to show is only logged: the listener hears nothing and isAdLoaded
                // keeps its value.
                SpAdmobLoader.interstitialAd = null;
                Log.e(TAG, "Ad failed to show fullscreen content.");
            }

            @Override
            public void onAdImpression() {
                Log.e(TAG, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.e(TAG, "Ad showed fullscreen content.");
            }
        });

        Log.e("show", "show SP");
        // The callback is set before show so that the dismissal of this very showing is caught.
        interstitialAd.show(activity);
    }

    public static boolean isAdLoadedOrLoading() {
        if (interstitialAd != null && (isAdLoaded || isAdLoading)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every call resets the held ad and both flags before the check, so the check always passes
     * and each call starts a new request, even while one is in flight.
     */
    public static void load() {
        try {
            if (activity != null) {
                MobileAds.initialize(activity);

                interstitialAd = null;

                isAdLoading = false;

                isAdLoaded = false;

                if (!isAdLoadedOrLoading()) {
                    loadAdmobInterstitial();
                }
            } else {
                Log.e("log", "activity is null in load SP");
            }

        } catch (Exception ex) {
            // Exceptions from initialization or the request are printed and swallowed, so callers
            // get no signal beyond the listener.
            ex.printStackTrace();
        }

    }

    public static void loadAdmobInterstitial() {

        isAdLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();

        // The unit id is read from ApplicationHelper for the stored activity.
        String interSP = ApplicationHelper.getAdmobInterstitialSP(activity);

        Log.e("log", "interSP is ==> " + interSP);

        if (loadListener != null)
            loadListener.onAdLoadingStart();

        InterstitialAd.load(activity, interSP, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {

                interstitialAd = ad;

                isAdLoading = false;

                isAdLoaded = true;

                if (loadListener != null)
                    loadListener.onLoadedAd(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("log", "onAdFailedToLoad SP " + loadAdError);

                // A failed request resets the held ad and both flags, so the next load starts from
                // a clean state.
                interstitialAd = null;

                isAdLoading = false;

                isAdLoaded = false;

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
     * Replaces the shared activity and listener for every later load and marks the user present;
     * load does nothing until this has run.
     */
    public static void setActivity(Activity activity, String idUnit, InterstitialAdmobLoadListener loadListener) {
        SpAdmobLoader.activity = activity;
        SpAdmobLoader.idUnit = idUnit;
        SpAdmobLoader.loadListener = loadListener;
        onStart();
    }
}

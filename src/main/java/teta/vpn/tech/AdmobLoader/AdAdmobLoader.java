/*
 * Manages a single interstitial slot through static fields. setActivity stores the Activity and an
 * optional listener, and load() initializes the Mobile Ads SDK, empties the slot and requests a
 * fresh ad with the unit ID from ApplicationHelper.getAdmobInterstitialAD. The load callback moves
 * the slot from isAdLoading to isAdLoaded, or back to empty. fullScreenCallBack shows a given ad
 * and empties the slot when it is dismissed or fails to show. Listener events go out only if a
 * listener is set; otherwise they are dropped without any log.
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

public class AdAdmobLoader {
    public static final String TAG = "IAL1";

    private static boolean isUserPresent = true;
    private static String idUnit;
    private static Activity activity;
    public static boolean isAdLoading, isAdLoaded;
    private static InterstitialAd interstitialAd;
    private static InterstitialOnClosedListener closeAdListener;
    private static InterstitialAdmobLoadListener loadListener;

    public static void fullScreenCallBack(Activity activity, InterstitialAd interstitialAd) {
        if (interstitialAd == null) {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.e(TAG, "Ad was clicked.");
            }

            // Dismissal empties the slot by clearing the static reference, which is enough for
            // isAdReadyToShow to turn false, although isAdLoaded stays true; the listener gets
            // onCloseAd.
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                AdAdmobLoader.interstitialAd = null;
                Log.e(TAG, "Ad dismissed fullscreen content.");
                if (loadListener != null)
                    loadListener.onCloseAd();
            }

            // No listener is told here, so code waiting for onCloseAd after a show failure gets
            // nothing.
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                AdAdmobLoader.interstitialAd = null;
                Log.e(TAG, "Ad failed to show fullscreen content.");
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.e(TAG, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.e(TAG, "Ad showed fullscreen content.");
            }
        });

        Log.e("show", "show AD");
        // The callback is installed before this so that events from this show reach it.
        interstitialAd.show(activity);

    }

    /**
     * This requires a held ad plus one of the flags. During a request the reference is null, so it
     * reports false until the ad arrives.
     */
    public static boolean isAdLoadedOrLoading() {
        if (interstitialAd != null && (isAdLoaded || isAdLoading)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAdReadyToShow() {
        if (interstitialAd != null && isAdLoaded) {
            return true;
        } else {
            return false;
        }
    }

    public static void load() {
        // Exceptions thrown while initializing or requesting are printed and swallowed.
        try {
            // Without a stored Activity nothing happens, not even a log entry.
            if (activity != null) {
                MobileAds.initialize(activity);

                // Clearing these makes the check below always true, so every load() drops any held
                // ad and requests a new one.
                interstitialAd = null;

                isAdLoading = false;

                isAdLoaded = false;

                if (!isAdLoadedOrLoading()) {
                    loadAdmobInterstitial();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static void loadAdmobInterstitial() {

        // The flag is marked before the request starts, so it covers the whole wait.
        isAdLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();

        String idUnitAd = ApplicationHelper.getAdmobInterstitialAD(activity);

        Log.e("log", "idUnitAd is ==> " + idUnitAd);

        if (loadListener != null)
            loadListener.onAdLoadingStart();

        InterstitialAd.load(activity, idUnitAd, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {

                // The ad is stored and flagged before the listener is called, so onLoadedAd
                // already sees isAdReadyToShow as true.
                interstitialAd = ad;

                isAdLoading = false;

                isAdLoaded = true;

                if (loadListener != null)
                    loadListener.onLoadedAd(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;

                isAdLoading = false;

                isAdLoaded = false;

                // The error is logged only when a listener exists.
                if (loadListener != null) {
                    Log.e("log", "onAdFailedToLoad AD error : " + loadAdError);
                    loadListener.onFailToLoadAd();
                }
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
     * This overload clears any listener set earlier.
     */
    public static void setActivity(Activity activity, String idUnit) {
        AdAdmobLoader.activity = activity;
        AdAdmobLoader.idUnit = idUnit;
        loadListener = null;
        onStart();
    }

    public static void setActivity(Activity activity, String idUnit, InterstitialAdmobLoadListener loadListener) {
        AdAdmobLoader.activity = activity;
        AdAdmobLoader.idUnit = idUnit;
        AdAdmobLoader.loadListener = loadListener;
        onStart();
    }

    /**
     * Only the listener changes; the Activity stays as it is.
     */
    public static void setAdmobListener(InterstitialAdmobLoadListener loadListener) {
        AdAdmobLoader.loadListener = loadListener;
    }
}

/*
 * Manages one interstitial for the PreTwo slot in static fields shared by the whole process.
 * setActivity must come first, because it supplies the activity used for requests and the load
 * listener. load then starts a request unless an ad is held or pending, and show displays the held
 * ad only while it is loaded and the user is present. onStart and onStop move the presence flag,
 * and the full-screen callback drops the held ad once it is dismissed or fails to show.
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
 * PreTwo slot, in the shape of the PreOne (BC) loader: a loaded or pending ad is reused, and the
 * ad is shown only while the user is present.
 */
public class InterstitialAdLoaderPreTwo {

    public static final String TAG = "IAL4";

    private static boolean isUserPresent = true;
    private static String idUnit;
    private static Activity activity;
    public static boolean isAdLoading, isAdLoaded;
    private static InterstitialAd interstitialAd;
    private static InterstitialOnClosedListener closeAdListener;
    private static InterstitialAdmobLoadListener loadListener;

    public static boolean isAdLoadedOrLoading() {
        // This needs a held ad as well as a flag, so during a first request, before any ad is
        // held, it returns false.
        if (interstitialAd != null && (isAdLoaded || isAdLoading)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAdReadyToShow() {
        return isAdLoaded;
    }

    public static void load() {

        try {
            // Without an activity from setActivity this does nothing; any exception from
            // initialization or the request is printed and swallowed.
            if (activity != null) {
                MobileAds.initialize(activity);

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

    public static void loadAdmobInterstitial() {

        isAdLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();

        // The unit id is read from ApplicationHelper for the stored activity.
        String interPreTwo = ApplicationHelper.getAdmobInterstitialPreTwo(activity);

        Log.e("log", "interPreTwo is ==> " + interPreTwo);

        if (loadListener != null)
            loadListener.onAdLoadingStart();

        InterstitialAd.load(activity, interPreTwo, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Log.e("log", "onLoaded in preTwo");
                interstitialAd = ad;

                isAdLoaded = true;

                isAdLoading = false;

                if (loadListener != null)
                    loadListener.onLoadedAd(interstitialAd);

                // The callback is attached as soon as the ad arrives, so a later show of this ad
                // reports through it.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        // isAdLoaded is reset only inside this branch, so it follows a dismissal
                        // only when show has stored a close listener.
                        if (closeAdListener != null) {
                            closeAdListener.onCloseAd();
                            isAdLoaded = false;
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failure to show is reported through onFailToLoadAd, the same call used
                        // for a failed request.
                        interstitialAd = null;
                        if (loadListener != null)
                            loadListener.onFailToLoadAd();
                    }

                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("log", "onAdFailedToLoad in preTwo");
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
     * Replaces the shared activity and listener for every later load, and marks the user present.
     */
    public static void setActivity(Activity activity, String idUnit, InterstitialAdmobLoadListener loadListener) {
        InterstitialAdLoaderPreTwo.activity = activity;
        InterstitialAdLoaderPreTwo.idUnit = idUnit;
        InterstitialAdLoaderPreTwo.loadListener = loadListener;
        onStart();
    }

    public static void show(InterstitialOnClosedListener closeAdListener, Activity activity) {
        InterstitialAdLoaderPreTwo.closeAdListener = closeAdListener;
        // All three conditions must hold; otherwise nothing is shown and no close callback
        // follows, though the listener stays stored for a later dismissal.
        if (interstitialAd != null && isAdLoaded && isUserPresent) {
            interstitialAd.show(activity);
        }
    }
}

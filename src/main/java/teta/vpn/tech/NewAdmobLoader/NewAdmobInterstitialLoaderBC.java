package teta.vpn.tech.NewAdmobLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import teta.vpn.tech.AdmobLoader.AdmobManager;
import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.Validator;

/**
 * The PreOne interstitial, preloaded by the splash and shown later by the main screen. One ad is
 * held at a time and each is shown once.
 */
public class NewAdmobInterstitialLoaderBC {
    public static final String TAG = "NewBC";

    private static InterstitialAd interstitialAd;
    private static boolean isAdLoading;

    /**
     * True when Admob is active and the PreOne unit id is valid; no settings switch is checked.
     */
    public static boolean canRunAdmobProcessBC(Context context) {
        return AdmobManager.isAdmobActive(context)
                && Validator.isValid(ApplicationHelper.getAdmobInterstitialPreOne(context));
    }

    /**
     * Does nothing while a request is in flight or a loaded ad waits to be shown.
     */
    public static void loadAd(Activity activity, String unit) {
        if (isAdLoading || interstitialAd != null) {
            return;
        }
        isAdLoading = true;
        MobileAds.initialize(activity);
        InterstitialAd.load(activity, unit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Loading is cleared before the ad is stored, and from then on the null check in
                // loadAd blocks new requests.
                isAdLoading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load keeps no ad, so the next loadAd call is free to request again.
                isAdLoading = false;
                Log.e(TAG, "onAdFailedToLoad " + loadAdError);
            }
        });
    }

    public static boolean isAdReady() {
        return interstitialAd != null;
    }

    /**
     * Shows the ready ad, if any; the listener hears when it is closed or could not be shown.
     */
    public static void showAd(Activity activity, OnAdClosedBcListener listener) {
        InterstitialAd ad = interstitialAd;
        // With no ad ready the listener is never called, so callers should check isAdReady first.
        if (ad != null) {
            // Cleared before show so the same ad is never shown twice, and a new load can start
            // while this one is on screen.
            interstitialAd = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    listener.onAdBcClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    listener.onAdBcClosed();
                }
            });
            ad.show(activity);
        }
    }
}

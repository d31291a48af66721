/*
 * Each loadAd call drops the held ad, starts a main-thread timeout and requests an ad. A
 * one-element flag shared by the timeout and both load callbacks lets only the first to finish
 * report. A loaded ad gets its full-screen callback before it is stored, and showAd displays it
 * only while it is still held, that is, after a successful load and before a dismissal or a
 * failure to show.
 */
package teta.vpn.tech.NewAdmobLoader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import teta.vpn.tech.helper.ModelSaver;

/**
 * One interstitial slot of the SP, AC and AD loaders. A load waits at most the saved splash
 * timeout (seconds): the first of loaded, failed and timed out is reported, the others are dropped,
 * and an ad that arrives after the timeout is never kept.
 */
class NewAdmobInterstitialSlot {
    private final String tag;
    private InterstitialAd interstitialAd;

    NewAdmobInterstitialSlot(String tag) {
        this.tag = tag;
    }

    void loadAd(Activity activity, String unit, NewAdmobInterstitialListener listener) {
        // Cleared first so that showAd cannot show an ad from an earlier load while this one is
        // pending.
        interstitialAd = null;
        // An array lets the lambda and the anonymous callback, which need effectively final
        // locals, still change the flag. It belongs to this call alone, so each load keeps its own
        // first-result guard.
        boolean[] isFinished = {false};
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable timeout = () -> {
            if (!isFinished[0]) {
                isFinished[0] = true;
                Log.e(tag, "load timed out");
                listener.onTimeOut();
            }
        };
        listener.onLoadingStart();
        // For example, a saved splashTimeOut of 5 gives 5 * 1000L = 5000 ms; the long literal
        // keeps the product in long arithmetic.
        handler.postDelayed(timeout, ModelSaver.getAppSetting(activity).getSplashTimeOut() * 1000L);
        MobileAds.initialize(activity);
        InterstitialAd.load(activity, unit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (isFinished[0]) {
                    return;
                }
                isFinished[0] = true;
                // Cancelling the pending timeout keeps onTimeOut from firing after a result has
                // already been reported.
                handler.removeCallbacks(timeout);
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        listener.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        listener.onAdFailedToShowFullScreenContent();
                    }
                });
                // Stored only after the callback is attached, so any show of this ad reports its
                // dismissal or failure.
                interstitialAd = ad;
                listener.onLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (isFinished[0]) {
                    return;
                }
                isFinished[0] = true;
                handler.removeCallbacks(timeout);
                Log.e(tag, "onAdFailedToLoad " + loadAdError);
                listener.onFailedToLoad(loadAdError);
            }
        });
    }

    void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}

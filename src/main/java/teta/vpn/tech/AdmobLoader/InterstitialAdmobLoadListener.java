/*
 * Receives the older loaders' events for one interstitial: request start, the loaded ad, a failure
 * and a close.
 */
package teta.vpn.tech.AdmobLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface InterstitialAdmobLoadListener {
    void onAdLoadingStart();

    void onCloseAd();

    void onFailToLoadAd();

    void onLoadedAd(InterstitialAd interstitialAd);
}

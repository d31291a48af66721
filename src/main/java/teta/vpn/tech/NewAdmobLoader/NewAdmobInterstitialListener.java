/*
 * Events from NewAdmobInterstitialSlot: after onLoadingStart, each load ends in exactly one of
 * onLoaded, onFailedToLoad or onTimeOut.
 */
package teta.vpn.tech.NewAdmobLoader;

import com.google.android.gms.ads.LoadAdError;

public interface NewAdmobInterstitialListener {
    void onLoadingStart();

    void onLoaded();

    void onAdClosed();

    void onFailedToLoad(LoadAdError loadAdError);

    void onAdFailedToShowFullScreenContent();

    void onTimeOut();
}

package teta.vpn.tech.Activity;

import android.app.Dialog;

import com.google.android.gms.ads.LoadAdError;

import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialListener;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialLoaderAD;

/**
 * Drives the interstitial shown around a confirmed disconnect, with the same callbacks as
 * CleanConnectedAdListener. Every outcome ends in the disconnect, or in the user-left handler if the user is gone.
 */
class CleanDisconnectAdListener implements NewAdmobInterstitialListener {
    final CleanActivity cleanActivity;
    final Dialog dialog;

    CleanDisconnectAdListener(CleanActivity cleanActivity, Dialog dialog) {
        this.cleanActivity = cleanActivity;
        this.dialog = dialog;
    }

    public void onLoadingStart() {
        if (MainApplication.isUserPresent) {
            this.dialog.show();
        } else {
            this.cleanActivity.onUserLeftWhileLoadingAdAd();
        }
    }

    /**
     * A failed load still leads to the disconnect, so the ad never blocks it.
     */
    public void onFailedToLoad(LoadAdError loadAdError) {
        this.dialog.dismiss();
        finishDisconnect();
    }

    /**
     * The dialog was already dismissed when the ad loaded.
     */
    public void onAdFailedToShowFullScreenContent() {
        finishDisconnect();
    }

    /**
     * A timeout is handled exactly like a failed load.
     */
    public void onTimeOut() {
        this.dialog.dismiss();
        finishDisconnect();
    }

    /**
     * Showing the ad leads on to onAdClosed, which then disconnects.
     */
    public void onLoaded() {
        this.dialog.dismiss();
        if (MainApplication.isUserPresent) {
            NewAdmobInterstitialLoaderAD.showAd(this.cleanActivity);
        } else {
            this.cleanActivity.onUserLeftWhileLoadingAdAd();
        }
    }

    public void onAdClosed() {
        this.dialog.dismiss();
        finishDisconnect();
    }

    /**
     * Shared ending of every outcome except loading start and loaded. The disconnect runs only
     * while the user is present.
     */
    private void finishDisconnect() {
        if (MainApplication.isUserPresent) {
            this.cleanActivity.disconnect();
        } else {
            this.cleanActivity.onUserLeftWhileLoadingAdAd();
        }
    }
}

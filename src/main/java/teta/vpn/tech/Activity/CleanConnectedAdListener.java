/*
 * Follows the AC interstitial after a verified connection, showing a non-cancelable loading dialog
 * while the ad loads. Closing the ad, a failed load or show, and a timeout all end the same way.
 * The flow reaches IntentHelper.startConnectActivity when MainApplication.isUserPresent is true,
 * or onUserLeftWhileLoadingAcAd otherwise. A successful load only shows the ad and leaves the next
 * step to onAdClosed or the show failure.
 */
package teta.vpn.tech.Activity;

import android.app.Dialog;

import com.google.android.gms.ads.LoadAdError;

import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialListener;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialLoaderAC;
import teta.vpn.tech.NewHelper.IntentHelper;

class CleanConnectedAdListener implements NewAdmobInterstitialListener {
    final CleanActivity cleanActivity;
    final Dialog dialog;

    CleanConnectedAdListener(CleanActivity cleanActivity, Dialog dialog) {
        this.cleanActivity = cleanActivity;
        this.dialog = dialog;
    }

    @Override
    public void onLoadingStart() {
        // With the user away, the dialog is never shown and the connected screen is not opened.
        if (MainApplication.isUserPresent) {
            this.dialog.show();
        } else {
            this.cleanActivity.onUserLeftWhileLoadingAcAd();
        }
    }

    @Override
    public void onAdClosed() {
        this.dialog.dismiss();
        if (MainApplication.isUserPresent) {
            IntentHelper.startConnectActivity(this.cleanActivity);
        } else {
            this.cleanActivity.onUserLeftWhileLoadingAcAd();
        }
    }

    @Override
    public void onFailedToLoad(LoadAdError loadAdError) {
        this.dialog.dismiss();
        if (MainApplication.isUserPresent) {
            IntentHelper.startConnectActivity(this.cleanActivity);
        } else {
            this.cleanActivity.onUserLeftWhileLoadingAcAd();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent() {
        // No dismiss here, because onLoaded already dismissed the dialog before showing the ad.
        if (MainApplication.isUserPresent) {
            IntentHelper.startConnectActivity(this.cleanActivity);
        } else {
            this.cleanActivity.onUserLeftWhileLoadingAcAd();
        }
    }

    @Override
    public void onLoaded() {
        this.dialog.dismiss();
        if (MainApplication.isUserPresent) {
            // The ad covers the screen now; onAdClosed or onAdFailedToShowFullScreenContent
            // continues the flow.
            NewAdmobInterstitialLoaderAC.showAd(this.cleanActivity);
        } else {
            this.cleanActivity.onUserLeftWhileLoadingAcAd();
        }
    }

    @Override
    public void onTimeOut() {
        this.dialog.dismiss();
        if (MainApplication.isUserPresent) {
            IntentHelper.startConnectActivity(this.cleanActivity);
        } else {
            this.cleanActivity.onUserLeftWhileLoadingAcAd();
        }
    }
}

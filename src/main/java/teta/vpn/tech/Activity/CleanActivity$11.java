package teta.vpn.tech.Activity;

import android.app.Dialog;

import com.google.android.gms.ads.LoadAdError;

import np.dcc.protect.EntryPoint;

import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialListener;

/**
 * Listener with the same callbacks as the previous one, whose bodies are native.
 */
class CleanActivity$11 implements NewAdmobInterstitialListener {
    final CleanActivity cleanActivity;
    final Dialog dialog;

    CleanActivity$11(CleanActivity cleanActivity, Dialog dialog) {
        this.cleanActivity = cleanActivity;
        this.dialog = dialog;
    }

    static {
        // Runs once when the class loads, before any native callback is used.
        EntryPoint.stub(93);
    }

    public native void onLoadingStart();

    public native void onFailedToLoad(LoadAdError loadAdError);

    public native void onAdFailedToShowFullScreenContent();

    public native void onTimeOut();

    public native void onLoaded();

    public native void onAdClosed();
}

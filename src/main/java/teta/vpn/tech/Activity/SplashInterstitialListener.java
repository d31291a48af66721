/*
 * Reacts to the splash interstitial load started by onGetDataFromServerFinished. It shares
 * isAdmobProcessFinished with SplashAdmobTimeoutRunnable, so only the first of a load, a failure
 * or the timeout acts. A loaded ad is shown only while the user is present, and closing it opens
 * the main screen.
 */
package teta.vpn.tech.Activity;

import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;

import teta.vpn.tech.AdmobLoader.InterstitialAdmobLoadListener;
import teta.vpn.tech.AdmobLoader.SpAdmobLoader;
import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.helper.ConnectToServerChecker;

    class SplashInterstitialListener implements InterstitialAdmobLoadListener {
        final SplashActivity activity;SplashInterstitialListener(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void onAdLoadingStart() {
            Log.e("GDPR", "onAdLoadingStart");
            Log.e("", "onAdLoadingStart SP");
            // If the user has left while the ad loads, the ad-server tunnel is stopped and the
            // splash finishes instead of waiting for the ad.
            if (!MainApplication.isUserPresent) {
                if (ConnectToServerChecker.isConnectedToAdServer) {
                    VpnConditionManager.StopVpn(activity);
                    ConnectToServerChecker.isConnectedToAdServer = false;
                }
                activity.finish();
            }
        }

        @Override
        public void onCloseAd() {
            Log.e("", "onCloseAd Splash");
            activity.goToMainActivity();
        }

        @Override
        public void onFailToLoadAd() {
            Log.e("", "onFailToLoadAd" + "==>");
            if (!activity.isAdmobProcessFinished) {
                activity.isAdmobProcessFinished = true;
                activity.goToMainActivity();
            }
        }

        @Override
        public void onLoadedAd(InterstitialAd interstitialAd) {
            activity.setProgressPercentage(5);
            Log.e("", "onLoadedAd" + " SP");
            if (!activity.isAdmobProcessFinished) {
                activity.isAdmobProcessFinished = true;
                // When the user is absent, the flag is still claimed but nothing is shown, so the
                // timeout will not navigate either.
                if (MainApplication.isUserPresent)
                    SpAdmobLoader.fullScreenCallBack(activity, interstitialAd);
            } else Log.e("log", "isAdmobProcessFinished is true");
        }
    }

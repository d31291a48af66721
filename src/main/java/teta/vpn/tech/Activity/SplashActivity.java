package teta.vpn.tech.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import np.dcc.protect.EntryPoint;

public class SplashActivity extends ParentActivity {

    public String country, city, mainIsp;
    /**
     * Remaining attempts for the config request and the ad-server check; each failure decrements
     * it and retry is allowed only while it stays above zero.
     */
    public int retryNumber = 3;

    public boolean isAdServerAllowed,isAdmobActive;
    /**
     * Set once the ad-server check ends by response or by timeout, so whichever comes later is
     * ignored.
     */
    public boolean isCheckConnectionProcessFinished;
    public String adServerId;
    public String adServerName;
    public String adConfig;
    public String isp,  org;
    public RelativeLayout lnl_bg_gradient_sp;
    public TextView  txt_splash;

    /////adMob
    boolean isAdmobProcessFinished = false;
    /**
     * Static and atomic so the Mobile Ads SDK is initialized at most once per process, even when
     * the splash is recreated.
     */
    public static final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    ////UMP
    public static ConsentInformation consentInformation;

    //////////Animation
    public AnimationDrawable animationDrawable;

    //////////////progress bar
    private int currentProgress = 0;
    private ProgressBar progressBar;

    ///////////////Version
    public String storeVersion;



    private static final int NOTIFICATION_PERMISSION = 100;

    /////////////Api Call
    public int splash_timeOut;
    public boolean isLogAllowed;
    public int responseTimeOut;



    /////////vpn
    public native void connectToAdServer();

    final native void checkAdServerConnection();

    public native void getNetworkDetails();

    final native void getJsonFromServer();

    public native void getNewServerAndTryConnect();

    final native void onGetDataFromServerFinished();

    public native void requestConsentForm();

    private void showConsentFormIfRequired() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(SplashActivity.this,
                loadAndShowError ->
                {
                    if (loadAndShowError != null)
                    {
                        // Consent load or show failed; the error is logged and consent is
                        // requested again, but the ads check below still runs in the same
                        // callback.
                        Log.w("FirebaseMessaging", String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                        requestConsentForm();
                        Log.e("GDPR", "error"+String.valueOf(loadAndShowError));
                    }
                    // Both branches pick the same next step; the only difference is that Mobile
                    // Ads is initialized first when consent allows ads.
                    if (consentInformation.canRequestAds()) {

                        Log.e("GDPR", "canRequestAds");

                        // Initialize the Google Mobile Ads SDK.
                        initializeMobileAdsSdk(SplashActivity.this);
                        // When the ad server may not run, the splash skips it and goes straight to
                        // finishing the server-data step.
                        if (!isAdServerAllowedToRun()) {
                            Log.e("tost", "raftim vase load admob");

                            onGetDataFromServerFinished();
                        } else {
                            connectToAdServer();
                        }
                    } else {
                        if (!isAdServerAllowedToRun()) {
                            Log.e("tost", "raftim vase load admob");

                            onGetDataFromServerFinished();
                        } else {
                            connectToAdServer();
                        }

                    }
                });
    }

    public native boolean isPermissionGranted();
    public native void requestNotificationPermission();
    final native void showNetworkErrorDialog(DialogInterface.OnClickListener retryClickListener);
    private native boolean isAdServerAllowedToRun();
    public native void checkState();
    public native void goToMainActivity();
    /**
     * Handles a consent form error by continuing the splash flow without consent, using the same
     * ad-server choice as the consent callback.
     */
    private void onConsentFormError(FormError formError) {
        Log.w("FirebaseMessaging", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        if (!isAdServerAllowedToRun()) {
            Log.e("tost", "raftim vase load admob");

            onGetDataFromServerFinished();
        } else {
            connectToAdServer();
        }
    }

    public native void initializeMobileAdsSdk(Context activity) ;

    public native void sendFailLogToServer();
    public native void sendSuccessLogToServer();
    private native void setVpnButtonAnimations(int start,int end);

    public native void setProgressPercentage(int percent);
    static {
        // Static initializer; it runs when the class loads, before any of the native methods are
        // called.
        EntryPoint.stub(95);
    }
    @Override
    protected native void onCreate(Bundle savedInstanceState) ;
    @Override
    protected native void onStart();
    @Override
    protected native void onStop();
}

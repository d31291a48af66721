/*
 * Drives the splash screen's startup chain. onCreate starts the background animation, asks for
 * notification permission and looks up network details; that listener then fetches the general app
 * settings, whose listener fills this activity's fields and calls requestConsentForm. After
 * consent, the flow either goes to onGetDataFromServerFinished, which shows an interstitial or
 * opens the main screen, or, when isAdServerAllowedToRun holds, to connectToAdServer. That method
 * starts a tunnel that checkAdServerConnection probes, with retries and a timeout. The small
 * listener and runnable classes in this package each hold this activity and read and write its
 * public fields, so retryNumber, the finished flags and the timeouts are the state they all share.
 */
package teta.vpn.tech.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.pelrelio.org.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import teta.vpn.tech.AdmobLoader.AdmobManager;
import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.GeneralAppApi.GetAdServerDTO;
import teta.vpn.tech.NewHelper.InternetChecker;
import teta.vpn.tech.NewHelper.PermissionHelper;
import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.ConnectToServerChecker;
import teta.vpn.tech.helper.DeviceHelper;
import teta.vpn.tech.helper.ModelSaver;
import teta.vpn.tech.helper.SendAdServerLogToBackend;
import teta.vpn.tech.helper.UpdateDialogHelper;

public class SplashActivity extends ParentActivity {

    /**
     * Filled by SplashNetworkDetailsListener from the IP lookup. mainIsp is isp with spaces
     * replaced by underscores and goes into the settings request path. country, city and the ISP
     * fields are all sent in the success and failure logs.
     */
    public String country, city, mainIsp;
    /**
     * Remaining attempts, shared by the settings request retry and the ad-server probe retry; both
     * decrement it and stop retrying once it is no longer above 0. It starts at 3, is replaced by
     * the server's value when settings arrive, and is restored from ApplicationHelper when a retry
     * button is tapped.
     */
    public int retryNumber = 3;

    /**
     * Copied from the server settings in SplashGeneralResponseListener; both stay false until that
     * response arrives.
     */
    public boolean isAdServerAllowed,isAdmobActive;
    /**
     * Set once the ad-server probe is settled, by a success response or by
     * SplashCheckTimeoutRunnable, so whichever comes second does nothing. The error listener also
     * stops retrying once it is set.
     */
    public boolean isCheckConnectionProcessFinished;
    /**
     * SplashGeneralResponseListener sets the id and config; connectToAdServer reloads id, name and
     * config from ModelSaver before starting the tunnel.
     */
    public String adServerId;
    public String adServerName;
    public String adConfig;
    /**
     * ISP and organisation exactly as reported by the IP lookup, sent unchanged in the logs.
     */
    public String isp,  org;
    public RelativeLayout lnl_bg_gradient_sp;
    public TextView  txt_splash;

    /////adMob
    boolean isAdmobProcessFinished = false;
    /**
     * Process-wide guard so MobileAds.initialize runs at most once, even across several
     * SplashActivity instances. getAndSet returns the previous value, so only the first caller
     * sees false and continues.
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



    /**
     * Request code passed with the POST_NOTIFICATIONS permission request.
     */
    private static final int NOTIFICATION_PERMISSION = 100;

    /////////////Api Call
    public int splash_timeOut;
    /**
     * When true, the probe outcome is reported to the backend before moving on; when false, the
     * flow goes straight to onGetDataFromServerFinished.
     */
    public boolean isLogAllowed;
    /**
     * Per-request timeout in milliseconds for the ad-server probe, taken from server settings.
     * splash_timeOut, by contrast, is in seconds and is multiplied by 1000 wherever it is used.
     */
    public int responseTimeOut;



    /////////vpn
    public void connectToAdServer() {
        // Reads the ad server saved through ModelSaver. The state listener is registered before
        // the tunnel starts, so the connected event that triggers checkAdServerConnection reaches
        // it.
        GetAdServerDTO adServer = ModelSaver.getAdServer(this);
        adServerId = adServer.getId();
        adServerName = adServer.getLocation();
        adConfig = adServer.getConfig();
        VpnConditionManager.setOnStatesChangeListener(new SplashConnectionListener(this));
        runOnUiThread(new SplashStartVpnRunnable(this));
    }

    /**
     * Probes the app-setting URL through the new tunnel with one attempt and 0 Volley retries,
     * limited to responseTimeOut ms. The success response, the error and a splash_timeOut-second
     * timer race each other; isCheckConnectionProcessFinished lets only the first of success or
     * timeout continue. Every call, including each retry from the error listener, posts its own
     * timer: for example, splash_timeOut 8 gives an 8000 ms delay counted from that call.
     */
    final void checkAdServerConnection() {
        StringRequest request = new StringRequest(Request.Method.GET, ModelSaver.getAppSetting(this).getUrl(),
                new SplashCheckConnectionListener(this), new SplashCheckConnectionErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(responseTimeOut, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
        new Handler().postDelayed(new SplashCheckTimeoutRunnable(this), splash_timeOut * 1000L);
    }

    /**
     * Looks up location, ISP and organisation for the current public IP with one 3000 ms attempt.
     * The success listener and the error listener both go on to getJsonFromServer, so startup
     * continues whichever way the lookup ends.
     */
    public void getNetworkDetails() {
        StringRequest request = new StringRequest(Request.Method.GET, "http://ip-api.com/json/",
                new SplashNetworkDetailsListener(this), new SplashNetworkErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(3000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Fetches the general app settings; without connectivity it shows the retry/exit dialog
     * instead. mainIsp and the operator name become path segments, and string concatenation turns
     * a null mainIsp into the text null.
     */
    final void getJsonFromServer() {
        if (!InternetChecker.isInternetConnected(this)) {
            showNetworkErrorDialog(new SplashRetryClickListener(this));
            return;
        }
        runOnUiThread(new SplashGeneralRequestRunnable(this, "https://api-one.example/api/getgeneralapp/ghost/" + mainIsp + "/" + DeviceHelper.getOperatorName(this)));
    }

    /**
     * Used after the probe has run out of attempts: SplashAdServerResponseListener reconnects when
     * a new server arrives, or falls back to onGetDataFromServerFinished on error.
     */
    public void getNewServerAndTryConnect() {
        runOnUiThread(new SplashAdServerRunnable(this));
    }

    /**
     * Ends the data phase. With AdMob active, it loads the splash interstitial and arms a
     * splash_timeOut-second fallback; isAdmobProcessFinished lets only the first of load, failure
     * or timeout proceed. Otherwise it opens the main screen at once.
     */
    final void onGetDataFromServerFinished() {
        if (isAdmobActive) {
            AdmobManager.loadSP(this, new SplashInterstitialListener(this));
            new Handler().postDelayed(new SplashAdmobTimeoutRunnable(this), splash_timeOut * 1000L);
        } else {
            goToMainActivity();
        }
    }

    public void requestConsentForm() {
        // A forced update stops the chain here: the update dialog is shown, and the consent and ad
        // steps do not run.
        if (UpdateDialogHelper.isNewUpdateAvailableAndForce(this)) {
            UpdateDialogHelper.showUpdateDialog(this);
            return;
        }
        // Consent status is refreshed on each call. Success leads to showConsentFormIfRequired and
        // failure to onConsentFormError; both end in the same choice between the ad server and
        // onGetDataFromServerFinished.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, params, this::showConsentFormIfRequired, this::onConsentFormError);
    }

    /**
     * Consent only decides whether the Mobile Ads SDK is initialised first; both branches below
     * then make the same choice. On a load or show error, the consent request is issued again
     * before the code below runs.
     */
    private void showConsentFormIfRequired() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(SplashActivity.this,
                loadAndShowError ->
                {
                    if (loadAndShowError != null)
                    {
                        Log.w("FirebaseMessaging", String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                        requestConsentForm();
                        Log.e("GDPR", "error"+String.valueOf(loadAndShowError));
                    }
                    if (consentInformation.canRequestAds()) {

                        Log.e("GDPR", "canRequestAds");

                        // Initialize the Google Mobile Ads SDK.
                        initializeMobileAdsSdk(SplashActivity.this);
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

    public boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
    public void requestNotificationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION);
    }
    /**
     * Not cancelable, so the user must pick either retry, which runs the supplied listener, or
     * exit, which finishes the activity and ends the process.
     */
    final void showNetworkErrorDialog(DialogInterface.OnClickListener retryClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.txt_network_error)
                .setCancelable(false)
                .setPositiveButton(R.string.txt_retry, retryClickListener)
                .setNegativeButton(R.string.txt_exit, new SplashExitClickListener(this))
                .show();
    }
    /**
     * The ad-server route needs all five conditions: the user is flagged Iranian, the server flag
     * is set, PermissionHelper reports the permission, and neither a normal-server nor an
     * ad-server tunnel is marked up. If any one fails, callers go to onGetDataFromServerFinished
     * instead.
     */
    private boolean isAdServerAllowedToRun() {
        return ApplicationHelper.getIsIranian(this) && isAdServerAllowed && PermissionHelper.isPermissionAllowed(this)
                && !ConnectToServerChecker.isConnectedToNormalServer && !ConnectToServerChecker.isConnectedToAdServer;
    }
    /**
     * Only logs tunnel and user-presence state before a probe retry.
     */
    public void checkState() {
        Log.e("AdServer", "isConnected " + VpnConditionManager.isConnected() + " isUserPresent " + MainApplication.isUserPresent);
    }
    /**
     * Navigation goes through runOnUiThread, so callers from any of the callbacks can use it.
     */
    public void goToMainActivity() {
        runOnUiThread(new SplashCleanRunnable(this));
    }
    /**
     * A failed consent update still continues startup with the same choice, but without
     * initialising the Mobile Ads SDK.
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

    public void initializeMobileAdsSdk(Context activity) {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(activity);
    }

    /**
     * Reports the ad server whose probe timed out, together with device, operator and location
     * details. Either outcome of the POST reaches onGetDataFromServerFinished through
     * SplashLogListener, and a successful response is first handed to SendAdServerLogToBackend.
     */
    public void sendFailLogToServer() {
        Map<String, String> params = new HashMap<>();
        params.put("ServerId", adServerId);
        params.put("UserId", DeviceHelper.getAndroidId(this));
        params.put("Operator", DeviceHelper.getOperatorName(this));
        params.put("isp", isp);
        params.put("country", country);
        params.put("city", city);
        params.put("org", org);
        params.put("ApiRoute", "ghost");
        SplashLogListener logListener = new SplashLogListener(this);
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST, "https://api-one.example/api/FailedServer", new JSONObject(params),
                response -> {
                    SendAdServerLogToBackend.handleApiResponse(String.valueOf(response), this);
                    logListener.onResponseLog();
                }, error -> logListener.onErrorResponseLog()));
    }
    /**
     * Delegates the success report; SplashAdLogListener continues with onGetDataFromServerFinished
     * on either outcome.
     */
    public void sendSuccessLogToServer() {
        SendAdServerLogToBackend.sendSuccessLogToServer(this, DeviceHelper.getAndroidId(this), DeviceHelper.getOperatorName(this),
                isp, country, city, org, adServerId, new SplashAdLogListener(this));
    }
    /**
     * The layout's background must be an AnimationDrawable, or the cast throws; start and end are
     * the fade durations in ms.
     */
    private void startBackgroundAnimation(int start,int end) {
        animationDrawable = (AnimationDrawable) lnl_bg_gradient_sp.getBackground();
        animationDrawable.setEnterFadeDuration(start);
        animationDrawable.setExitFadeDuration(end);
        animationDrawable.start();
    }

    /**
     * Adds percent to a running total. The guard only stops adding once the total has reached 100,
     * so a step of 10 from 95 shows 105.
     */
    public void setProgressPercentage(int percent) {
        if (currentProgress < 100) {
            currentProgress += percent;
            progressBar.setProgress(currentProgress);
            ((TextView) findViewById(R.id.text_view_progress)).setText(currentProgress + "%");
        }
    }
    /**
     * Views must be bound before the animation and progress updates use them. The permission
     * request does not hold up getNetworkDetails, which starts the chain at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.progress_bar);
        lnl_bg_gradient_sp = findViewById(R.id.lnl_bg_gradient_sp);
        txt_splash = findViewById(R.id.txt_splash);
        startBackgroundAnimation(2000, 4000);
        if (!isPermissionGranted()) {
            requestNotificationPermission();
        }
        getNetworkDetails();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
}

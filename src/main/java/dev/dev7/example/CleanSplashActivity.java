/*
 * Runs the app's startup screen as a chain of asynchronous steps: after a one-second delay it
 * checks VPN permission and whether another VPN is active, looks up the device's public IP
 * location, then fetches the general app settings from several mirror URLs in parallel, with a
 * downloaded domain list as a further source. The first successful settings response is saved
 * through ModelSaver, and a consent check follows. Then, depending on settings and region, the app
 * may connect its own VPN to an ad server and verify that connection. A splash interstitial may be
 * shown before opening CleanActivity. The steps share mutable fields (progress, retry counters,
 * the success flag) and each step calls the next from a callback, so the order holds only through
 * those callbacks.
 */
package dev.dev7.example;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelrelio.org.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import teta.vpn.tech.Api.IpApiResponse;
import teta.vpn.tech.Activity.CleanActivity;
import teta.vpn.tech.Activity.ParentActivity;
import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.GeneralAppApi.GetAdServerDTO;
import teta.vpn.tech.GeneralAppApi.GetAppSetting;
import teta.vpn.tech.GeneralAppApi.GetGeneralAppDetails;
import teta.vpn.tech.GeneralAppApi.GetServerDTO;
import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.ConnectToServerChecker;
import teta.vpn.tech.helper.DeviceHelper;
import teta.vpn.tech.NewHelper.InternetChecker;
import teta.vpn.tech.helper.LogStateListener;
import teta.vpn.tech.helper.Logger;
import teta.vpn.tech.helper.ModelSaver;
import teta.vpn.tech.helper.SendAdServerLogToBackend;
import teta.vpn.tech.helper.UpdateDialogHelper;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialListener;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialLoaderBC;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialLoaderSP;
import teta.vpn.tech.NewHelper.ConditionListenerNew;
import teta.vpn.tech.NewHelper.DialogHelper;
import teta.vpn.tech.NewHelper.DisconnectHelper;
import teta.vpn.tech.NewHelper.IntentHelper;
import teta.vpn.tech.NewHelper.NetworkErrorListener;
import teta.vpn.tech.NewHelper.OnDisconnectionListener;
import teta.vpn.tech.NewHelper.OtherVpnConnectedListener;
import teta.vpn.tech.NewHelper.PermissionHelper;
import teta.vpn.tech.NewHelper.ServerNotFoundFailLogListener;
import teta.vpn.tech.NewHelper.VpnConditionManagerNew;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CleanSplashActivity extends ParentActivity {

    /**
     * Filled from app settings in handleApiResponse. isSpAllowed decides whether an existing
     * normal-server connection is dropped to reach the ad server.
     */
    boolean isAcAllowed, isSpAllowed;
    /**
     * Location fields come from the IP lookup and stay null if it fails. adServerId and adConfig
     * describe the ad server to connect to and are replaced when the backend hands out a new one.
     */
    private String org, city, isp, mainIsp, country, storeVersion, adServerId, adConfig;
    /**
     * Counts how many more ad servers may be tried after verification keeps failing; it starts at
     * 4, so at most three replacement servers follow the first.
     */
    private int retryForNextServer;
    /**
     * Extra rounds allowed when the settings fetch ends in NoConnectionError; each round is
     * delayed three seconds.
     */
    private int retryNumberForGetJsonError;
    private boolean isUpdateForce, isAdServerAllowed, isLogAllowed;
    /**
     * retryNumber is shared by two loops: it first limits full settings-fetch rounds, then is
     * overwritten from app settings and limits ad-server verification attempts.
     */
    private int responseTimeOut, retryNumber, spleshTimeOut;
    /**
     * failedRequestCount and totalRequestCount track the current batch of parallel settings
     * requests. A batch counts as failed once every request in it has failed.
     */
    private int failedRequestCount;
    private int totalRequestCount;
    private ProgressBar progressBar;
    /**
     * Progress percentage shown on screen. Every step adds 10 only while it is below 100, so it
     * moves 0, 10, 20 … and stops exactly at 100.
     */
    private int progr = 0;
    private int currentProgress = 0;
    private TextView txt_percent;
    /**
     * Set once the domain-list request has finished, whether it succeeded or failed. Until then,
     * failures of the main mirrors alone never trigger the error path.
     */
    private boolean isGithubFailed;
    /**
     * Static so the consent state obtained here can be read after this activity finishes.
     */
    public static ConsentInformation consentInformation;
    private static final int NOTIFICATION_PERMISSION = 100;


    /**
     * Registered as a field initializer because androidx requires result launchers to be
     * registered before the activity starts. An OK result from the VPN permission screen resumes
     * startup; anything else asks again.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onPermissionGotten(result.getResultCode() == RESULT_OK));
    /**
     * Guards against handling more than one settings response, since several mirrors answer the
     * same request in parallel.
     */
    private boolean isApiCallSuccessful = false; // فلگ برای خاتمه تلاش‌ها

    /**
     * Sets starting budgets: two full settings-fetch rounds, three NoConnectionError rounds and
     * four ad-server tries. totalRequestCount is recomputed before each batch.
     */
    public CleanSplashActivity() {
        this.retryForNextServer = 4;
        this.retryNumberForGetJsonError = 3;
        this.retryNumber = 2;
        this.failedRequestCount = 0;
        this.totalRequestCount = 3;
        this.progr = 0;
        this.isGithubFailed = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUi must run before any step that calls updateProgressBar, because it assigns the two
        // views that method writes to. Every such step is reached only from inside the delayed
        // runnable below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        requestNotificationPermission();

        MainApplication.runWithDelay(new Runnable() {
            @Override
            public void run() {

                initUi();
                initializeStartSplashState();
                // Without VPN permission the system prompt is shown, and activityResultLauncher
                // re-enters through onPermissionGotten. Otherwise startup continues at once.
                if (!PermissionHelper.isPermissionAllowed(CleanSplashActivity.this)) {
                    requestPermission();
                } else {
                    appReadyToStart();
                }
            }
        }, 1000);

    }

    /**
     * Asks for notification permission only when it is not yet granted. Startup does not wait on
     * the answer; the delayed runnable in onCreate runs either way.
     */
    public void requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION);
        }

    }

    /**
     * Reports true only when the system has a connected VPN network and VpnConditionManagerNew
     * says its own tunnel is down. The app's own tunnel therefore never counts as another VPN.
     */
    private boolean isAnotherVpnConnected() {
        // بررسی وضعیت شبکه
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);

        boolean isVpnConnected = activeNetwork != null && activeNetwork.isConnected();
        boolean localVpnConnected = VpnConditionManagerNew.isConnected();

        return isVpnConnected && !localVpnConnected;
    }

    /**
     * First step of the startup chain. If a foreign VPN is active, the user either exits or
     * disconnects it, and after disconnection this method runs again. Otherwise the IP lookup
     * follows.
     */
    public void appReadyToStart() {

        if (progr < 100) {
            progr = progr + 10;
            updateProgressBar();
        }

        if (isAnotherVpnConnected()) {

            DialogHelper.showOtherVpnConnectedDialog(CleanSplashActivity.this,
                                                     new OtherVpnConnectedListener() {
                                                         @Override
                                                         public void onExitButtonClicked() {
                                                             finish();
                                                         }

                                                         @Override
                                                         public void onDisConnectButtonClicked() {
                                                             DisconnectHelper.disconnectOtherVpn(CleanSplashActivity.this, new OnDisconnectionListener() {
                                                                 @Override
                                                                 public void onDisconnected() {
                                                                     Toast.makeText(CleanSplashActivity.this, "onDisconnected", Toast.LENGTH_SHORT).show();
                                                                     appReadyToStart();
                                                                 }
                                                             });
                                                         }
                                                     });
        } else {

            getNetworkDetails();
        }
    }

    /**
     * Offline, a dialog lets the user retry this same method. Each retry adds progress again, but
     * the cap at 100 still holds.
     */
    public void getNetworkDetails() {

        if (progr < 100) {
            progr = progr + 10;
            updateProgressBar();
        }
        if (!InternetChecker.isInternetConnected(this)) {
            DialogHelper.showNetworkErrorDialog(
                    this,
                    new NetworkErrorListener() {
                        @Override
                        public void onRetry() {
                            getNetworkDetails();
                        }
                    }
            );
            return;
        }
        // Public IP geolocation lookup. Its answer only fills the location fields and the region
        // flag; success and failure both lead to getJsonFromServer.
        String originalUrl = "http://ip-api.com/json/";
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                                                        originalUrl,

                                                        new Response.Listener<String>() {
                                                            @Override
                                                            public void onResponse(String response) {
                                                                handleNetworkResponse(response);
                                                            }
                                                        },
                                                        new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError error) {
                                                                handleNetworkError(error);
                                                            }
                                                        });

        // تنظیم سیاست تلاش مجدد
        int socketTimeout = 3000; // 3 ثانیه مهلت پاسخ
        // A 3-second timeout with zero retries means one attempt, so a slow lookup delays startup
        // by at most about three seconds before the error path continues.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);

        // اضافه کردن درخواست به صف Volley
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A fresh request queue is created for each call rather than shared between steps.
        requestQueue.add(stringRequest);
    }

    /**
     * Malformed JSON is routed through the error handler so the chain still moves on to the
     * settings fetch.
     */
    private void handleNetworkResponse(String response) {
        Gson gson = new Gson();
        IpApiResponse ipApiResponse;
        try {
            ipApiResponse = gson.fromJson(response, IpApiResponse.class);
        } catch (JsonSyntaxException e) {
            handleNetworkError(new VolleyError(e));
            return;
        }
        // For example, region "Tehran" and city "Karaj" give country "Tehran,Karaj".
        country = ipApiResponse.getRegionName() + "," + ipApiResponse.getCity();
        isp = ipApiResponse.getIsp();
        // A failed lookup ("status":"fail") has no ISP or country code.
        mainIsp = isp == null ? null : isp.replace(" ", "_");
        city = ipApiResponse.getCity();
        org = ipApiResponse.getOrg();
        String currentCountryCode = ipApiResponse.getCountryCode();
        final boolean isIranian = ApplicationHelper.getIsIranian(this);

        // Matches any country code containing "ir" in any case, so "IR" gives "ir" and sets the
        // flag. The flag is only ever set to true here, never cleared.
        if (currentCountryCode != null && currentCountryCode.toLowerCase().contains("ir") && !isIranian) {
            ApplicationHelper.setIsIranian(CleanSplashActivity.this, true);
        }
        getJsonFromServer();
    }

    /**
     * Location data is optional. On failure the fields stay unset and the settings fetch still
     * runs.
     */
    private void handleNetworkError(VolleyError error) {
        error.printStackTrace();
        getJsonFromServer();
    }

    /**
     * Starts one full settings-fetch round: each mirror URL is requested in parallel on a shared
     * queue, and a domain list is fetched on its own queue. Whichever request answers first wins.
     * The round's success flag and list state are reset at the start, and retries re-enter here
     * from handleApiError and the network dialog.
     */
    private void getJsonFromServer() {
        if (progr < 100) {
            progr = progr + 10;
            updateProgressBar();
        }

        isApiCallSuccessful = false; // بازنشانی وضعیت قبل از درخواست جدید
        isGithubFailed = false;

        // Offline, nothing is sent; the dialog's retry starts the whole round again.
        if (!InternetChecker.isInternetConnected(this)) {
            DialogHelper.showNetworkErrorDialog(
                    CleanSplashActivity.this,
                    new NetworkErrorListener() {
                        @Override
                        public void onRetry() {
                            getJsonFromServer();
                        }
                    }
            );
            return;
        }

        // استفاده از لیست URLهای اصلی
        String[] logUrlsMain = {
                "https://primary-api.example/api/getgeneralapp/ghost/" + mainIsp + "/" + DeviceHelper.getOperatorName(this),
                "https://backup-api.example/api/getgeneralapp/ghost/" + mainIsp + "/" + DeviceHelper.getOperatorName(this),
                "https://fallback-api.example/api/getgeneralapp/ghost/" + mainIsp + "/" + DeviceHelper.getOperatorName(this)
        };

        RequestQueue queue = Volley.newRequestQueue(this);
        // The counters are reset for this batch of three; retryWithNewUrls resets them again for
        // the downloaded list.
        failedRequestCount = 0; // بازنشانی شمارنده خطاها
        totalRequestCount = logUrlsMain.length;

        // ارسال درخواست‌ها
        for (String url : logUrlsMain) {
            // All three requests are queued at once rather than one after another, so the fastest
            // reachable mirror decides the result.
            sendSingleRequest(url, queue);
        }

        // فراخوانی دریافت URLهای جدید از گیت‌هاب بعد از تمام ارسال‌ها
        // این فراخوانی باید *همیشه* انجام شود، حتی اگر درخواست‌های اصلی موفقیت‌آمیز باشند.
        fetchNewUrlsFromGithubIfNeeded();
    }

    /**
     * Sends one settings request with a 10-second timeout and no retry. A success is handled only
     * if no earlier response won. An error counts toward the batch, and the error path runs only
     * once every request in the batch has failed and the domain list is settled.
     */
    private void sendSingleRequest(String logUrl, RequestQueue queue) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                logUrl,
                response -> {
                    if (!isApiCallSuccessful) {
                        isApiCallSuccessful = true;
                        Logger.log("ApiSuccess: " + logUrl);
                        handleApiResponse(response);
                        // cancelAll with an always-true filter stops only requests still pending
                        // in this queue. Responses from the domain-list queue or a list batch are
                        // held back by the isApiCallSuccessful check instead.
                        queue.cancelAll(request -> true); // لغو تمام درخواست‌های باقی‌مانده
                    }
                },
                error -> {
                    if (!isApiCallSuccessful) {
                        failedRequestCount++;
                        Logger.log("ApiError: " + logUrl);
                        // Example: three mirrors fail before the domain list answers.
                        // failedRequestCount reaches 3, but isGithubFailed is still false, so
                        // nothing happens yet. The domain-list callbacks take over from there.
                        if (failedRequestCount >= totalRequestCount && isGithubFailed) {
                            handleApiError(error);
                        }
                    }
                });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    /**
     * Fetches a plain-text list of base URLs, one per line, every time getJsonFromServer runs. On
     * success a second batch is built from that list. On failure the error path runs only if the
     * main batch has already failed completely.
     */
    private void fetchNewUrlsFromGithubIfNeeded() {
        String gitHubUrl = "https://raw.githubusercontent.com/example-user/api/main/domains.txt";
        StringRequest githubRequest = new StringRequest(
                Request.Method.GET,
                gitHubUrl,
                response -> {
                    if (!isApiCallSuccessful) {
                        Logger.log("GitHub domain list fetched.");
                        // No more URLs will come, so once the list's URLs all fail the error path runs.
                        isGithubFailed = true;
                        String[] urls = response.split("\n");
                        retryWithNewUrls(Arrays.asList(urls));
                    }
                },
                error -> {
                    isGithubFailed = true;
                    Logger.log("GitHub domain list fetch failed.");
                    // Covers the case where all main mirrors failed before this request did. If
                    // mirrors are still pending, their own error callbacks see isGithubFailed set
                    // and finish the check.
                    if (failedRequestCount >= totalRequestCount && !isApiCallSuccessful) {
                        handleApiError(error);
                    }
                });

        RequestQueue githubQueue = Volley.newRequestQueue(this);
        githubQueue.add(githubRequest);
    }

    /**
     * Replaces the batch counters with the list's size, so the error path needs every listed URL
     * to fail. With two URLs, the second failure brings failedRequestCount to 2 and triggers
     * handleApiError.
     */
    private void retryWithNewUrls(List<String> newUrls) {
        RequestQueue queue = Volley.newRequestQueue(this);
        failedRequestCount = 0; // بازنشانی شمارنده خطاها
        totalRequestCount = newUrls.size();

        for (String newUrl : newUrls) {
            String urlWithAppendedData = newUrl + "/" + mainIsp + "/" + DeviceHelper.getOperatorName(this);
            sendSingleRequest(urlWithAppendedData, queue);
        }
    }

    /**
     * Called once a whole round has failed. retryNumber starts at 2, so the first failed round
     * drops it to 1 and retries at once, and the second drops it to 0 and falls through to the
     * fallbacks below.
     */
    private void handleApiError(VolleyError error) {
        error.printStackTrace();
        retryNumber = retryNumber - 1;

        if (retryNumber > 0) {
            getJsonFromServer();
        } else {
            // When the app's own VPN is up it may be blocking the fetch. The tunnel is stopped,
            // and after a second the retry budget is reloaded from ApplicationHelper and a new
            // round starts.
            if (VpnConditionManagerNew.isConnected()) {
                VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                ConnectToServerChecker.isConnectedToNormalServer = false;
                MainApplication.runWithDelay(() -> {
                    retryNumber = ApplicationHelper.getRetryNumber(CleanSplashActivity.this);
                    getJsonFromServer();
                }, 1000);
            } else {
                // Example for NoConnectionError: the counter goes 3 to 2 and 2 to 1, and each step
                // retries after three seconds. At 0, the user sees a retry dialog, or the process
                // exits if no user is present. retryNumber stays at or below zero, so every later
                // failed round comes straight here.
                if (error instanceof NoConnectionError) {
                    retryNumberForGetJsonError = retryNumberForGetJsonError - 1;
                    if (retryNumberForGetJsonError > 0) {
                        MainApplication.runWithDelay(() -> getJsonFromServer(), 3000);
                    } else {
                        if (MainApplication.isUserPresent) {
                            DialogHelper.showNetworkErrorDialog(
                                    CleanSplashActivity.this,
                                    () -> getJsonFromServer()
                            );
                        } else {
                            System.exit(0);
                        }
                    }
                } else {
                    if (MainApplication.isUserPresent) {
                        DialogHelper.showNetworkErrorDialog(
                                CleanSplashActivity.this,
                                () -> getJsonFromServer()
                        );
                    } else {
                        System.exit(0);
                    }
                }
            }
        }
    }

    /**
     * Handles the first successful settings response. It saves the server, app-setting and
     * ad-server objects through ModelSaver and copies the needed values into fields. From here on
     * retryNumber holds the settings' value and limits ad-server verification.
     */
    private void handleApiResponse(String response) {
        if (progr < 100) {
            progr = progr + 10;
            updateProgressBar();
        }

        // تبدیل پاسخ JSON به شیء GetGeneralAppDetails
        Gson gson = new Gson();
        GetGeneralAppDetails getGeneralAppDetails = gson.fromJson(response, GetGeneralAppDetails.class);

        // استخراج اطلاعات سرور
        GetServerDTO serverDTO = getGeneralAppDetails.getData().getServerDTO();
        GetAppSetting appSettingDTO = getGeneralAppDetails.getData().getAppSettingDTO();
        GetAdServerDTO serverAdDTO = getGeneralAppDetails.getData().getServerAdDTO();

        ModelSaver.saveServer(this, serverDTO);
        ModelSaver.saveAppSetting(this, appSettingDTO);
        ModelSaver.saveAdServer(this, serverAdDTO);

        adServerId = serverAdDTO.getId();
        adConfig = serverAdDTO.getConfig();
        spleshTimeOut = appSettingDTO.getSplashTimeOut();
        retryNumber = appSettingDTO.getRetryNumber();
        responseTimeOut = appSettingDTO.getResponseTimeout();
        isLogAllowed = appSettingDTO.isLogAllowed();
        isAdServerAllowed = appSettingDTO.isAdServerAllowed();
        isAcAllowed = appSettingDTO.isAcAllowed();
        isSpAllowed = appSettingDTO.isSpAllowed();
        Logger.log("isAcAllowed" + isAcAllowed);
        Logger.log("isSpAllowed" + isSpAllowed);
        storeVersion = appSettingDTO.getStoreVersion();
        isUpdateForce = appSettingDTO.isUpdateForce();
        requestConsentForm();
    }

    /**
     * A forced update stops the chain on the update dialog. The local isUpdateForce shadows the
     * field and comes from UpdateDialogHelper, not from the value just parsed.
     */
    public void requestConsentForm() {
        if (progr < 100) {
            progr = progr + 10;
            updateProgressBar();
        }
        boolean isUpdateForce = UpdateDialogHelper.isNewUpdateAvailableAndForce(this);

        if (isUpdateForce) {
            UpdateDialogHelper.showUpdateDialog(this);
            return;
        }

        // Marks the user as not under the age of consent for the User Messaging Platform request.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {

                    // Shows the consent form only if the platform says one is required. Every
                    // outcome, including load errors and a refused consent, continues to the same
                    // next step.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w("FirebaseMessaging", String.format("%s: %s",
                                                                             loadAndShowError.getErrorCode(),
                                                                             loadAndShowError.getMessage()));
                                    startAdServerOrOngetJsonFromServerFinished();
                                    return;
                                }

                                if (consentInformation.canRequestAds()) {
                                    startAdServerOrOngetJsonFromServerFinished();
                                } else {
                                    startAdServerOrOngetJsonFromServerFinished();
                                }
                            }
                    );


                },
                requestConsentError -> {
                    // A failed consent-info update is only logged; startup carries on so consent
                    // problems never block the app.
                    Log.w("FirebaseMessaging", String.format("%s: %s",
                                                             requestConsentError.getErrorCode(),
                                                             requestConsentError.getMessage()));
                    startAdServerOrOngetJsonFromServerFinished();

                });
    }

    /**
     * With a user present, the splash interstitial step runs. Without one, the ad is skipped and
     * CleanActivity opens directly.
     */
    private void onGetDataFromServerFinished() {
        if (progr < 100) {
            progr = progr + 10;
            updateProgressBar();
        }
        if (MainApplication.isUserPresent) {

            admobLoaderSP();
        } else {
            if (progr < 100) {
                progr = progr + 10;
                updateProgressBar();
            }
            goToMainActivity();
        }
    }

    /**
     * Loads the splash interstitial when NewAdmobInterstitialLoaderSP allows it, otherwise goes
     * straight on. The listener decides what happens after loading, failure, timeout or closing.
     * With a user present, only onLoaded shows the ad, and the other outcomes open CleanActivity.
     */
    private void admobLoaderSP() {
        if (progr < 100) {
            progr = progr + 10;
            updateProgressBar();
        }
        if (NewAdmobInterstitialLoaderSP.canRunAdmobProcessSP(this)) {
            GetAppSetting appSetting = ModelSaver.getAppSetting(this);
            String adUnitMain = appSetting.getInterSP();
            NewAdmobInterstitialLoaderSP.loadAd(this, adUnitMain, new NewAdmobInterstitialListener() {
                @Override
                public void onLoaded() {
                    if (progr < 100) {
                        progr = progr + 10;
                        updateProgressBar();
                    }
                    // If the user left during loading, the ad is not shown. An active ad-server
                    // tunnel is stopped and the activity finishes; without one, the process exits.
                    if (MainApplication.isUserPresent) {
                        NewAdmobInterstitialLoaderSP.showAd(CleanSplashActivity.this);
                    } else {
                        if (VpnConditionManagerNew.isConnected() && ConnectToServerChecker.isConnectedToAdServer) {
                            VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                            ConnectToServerChecker.isConnectedToAdServer = false;
                            finish();
                        } else {
                            System.exit(0);
                        }
                    }
                }

                @Override
                public void onFailedToLoad(LoadAdError loadAdError) {
                    if (progr < 100) {
                        progr = progr + 10;
                        updateProgressBar();
                    }
                    if (MainApplication.isUserPresent) {
                        goToMainActivity();
                    } else {
                        if (VpnConditionManagerNew.isConnected() && ConnectToServerChecker.isConnectedToAdServer) {
                            VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                            ConnectToServerChecker.isConnectedToAdServer = false;
                            finish();
                        } else {
                            System.exit(0);
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    goToMainActivity();
                }

                @Override
                public void onLoadingStart() {

                }

                @Override
                public void onAdFailedToShowFullScreenContent() {
                    if (progr < 100) {
                        progr = progr + 10;
                        updateProgressBar();
                    }
                    if (MainApplication.isUserPresent) {
                        goToMainActivity();
                    } else {
                        if (VpnConditionManagerNew.isConnected() && ConnectToServerChecker.isConnectedToAdServer) {
                            VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                            ConnectToServerChecker.isConnectedToAdServer = false;
                            finish();
                        } else {
                            System.exit(0);
                        }
                    }
                }

                @Override
                public void onTimeOut() {
                    if (progr < 100) {
                        progr = progr + 10;
                        updateProgressBar();
                    }
                    if (MainApplication.isUserPresent) {
                        goToMainActivity();
                    } else {
                        if (VpnConditionManagerNew.isConnected() && ConnectToServerChecker.isConnectedToAdServer) {
                            VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                            ConnectToServerChecker.isConnectedToAdServer = false;
                            finish();
                        } else {
                            System.exit(0);
                        }
                    }
                }


            });


        } else {
            goToMainActivity();
        }
    }


    /**
     * Decides whether to route through the ad server before the splash ad. If no tunnel is up, it
     * connects. If a normal server is up and isSpAllowed is set, it stops that tunnel, waits a
     * second, marks the switch and connects. Otherwise it continues without switching. The
     * listeners are registered first so the coming connection is caught by onConnected.
     */
    private void startAdServerOrOngetJsonFromServerFinished() {
        setupVpnListeners();
        if (progr < 100) {
            progr = progr + 10;
            updateProgressBar();
        }
        if (isAdServerAllowedToRun()) {
            if (!ConnectToServerChecker.isConnectedToAdServer && !ConnectToServerChecker.isConnectedToNormalServer) {
                connectToAdserver();
            } else if (ConnectToServerChecker.isConnectedToNormalServer && isSpAllowed) {
                VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                // The one-second delay gives StopVpn time to take effect before the new connection
                // starts.
                MainApplication.runWithDelay(new Runnable() {
                    @Override
                    public void run() {
                        ConnectToServerChecker.isWorkerServerStopForConnectToAdserver = true;
                        connectToAdserver();
                    }
                }, 1000);
            } else if (ConnectToServerChecker.isConnectedToNormalServer && !isSpAllowed) {
                onGetDataFromServerFinished();
            } else if (ConnectToServerChecker.isConnectedToAdServer) {
                onGetDataFromServerFinished();
            }
        } else {
            onGetDataFromServerFinished();
        }
    }

    /**
     * Loops until the VPN permission is granted, since startup needs it.
     */
    private void onPermissionGotten(boolean isAllowed) {
        if (isAllowed) {
            appReadyToStart();
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        PermissionHelper.getPermission(CleanSplashActivity.this, activityResultLauncher);
    }

    /**
     * True only when stored settings allow the ad server, the device is flagged as in the matching
     * region and VPN permission is granted. It is forced to false when already connected to the ad
     * server, so no second connection starts.
     */
    private boolean isAdServerAllowedToRun() {
        boolean isAllowed = false;
        GetAppSetting appSetting = ModelSaver.getAppSetting(CleanSplashActivity.this);
        boolean isIranian = ApplicationHelper.getIsIranian(CleanSplashActivity.this);
        boolean isAdServerIsAllowed = appSetting.isAdServerAllowed();
        boolean isVpnPermissionAllowed = PermissionHelper.isPermissionAllowed(CleanSplashActivity.this);
        if (isAdServerIsAllowed && isIranian && isVpnPermissionAllowed) {
            isAllowed = true;
        }
        if (ConnectToServerChecker.isConnectedToAdServer) {
            isAllowed = false;
        }
        return isAllowed;
    }

    /**
     * Starts the app's VPN with adConfig, which comes from the settings response or from the
     * backend's replacement server.
     */
    private void connectToAdserver() {
        ApplicationHelper.getAdServerId(CleanSplashActivity.this);
        VpnConditionManagerNew.StartVpn(CleanSplashActivity.this, this.adConfig, null);

    }

    /**
     * Any connection reported while this listener is set is treated as the ad-server tunnel. With
     * the GDPR setting on, the link is checked over HTTP after a one-second settle delay;
     * otherwise it is accepted at once.
     */
    private void setupVpnListeners() {

        VpnConditionManagerNew.setOnStatesChangeListener(new ConditionListenerNew() {
            @Override
            public void onConnecting() {

            }

            @Override
            public void onConnected() {
                GetAppSetting appSetting = ModelSaver.getAppSetting(CleanSplashActivity.this);
                boolean isGdprAllowed = appSetting.isGdprAllowed();
                ConnectToServerChecker.isConnectedToAdServer = true;
                if (isGdprAllowed) {
                    MainApplication.runWithDelay(new Runnable() {
                        @Override
                        public void run() {
                            verifyAdServerConnection();
                        }
                    }, 1000);

                } else {
                    onAdServerConnectionVerified();
                }

            }

            @Override
            public void onDisconnected() {
                ConnectToServerChecker.isConnectedToAdServer = false;
            }
        });
    }

    private void initUi() {
        progressBar = findViewById(R.id.progress_bar);
        txt_percent = findViewById(R.id.text_view_progress);
        updateProgressBar();
    }

    /**
     * Fetches the stored check URL through the tunnel. Volley allows one retry, and with the
     * default backoff multiplier the second attempt waits twice the timeout. Each failed call uses
     * up one retryNumber. Example with retryNumber 2 and retryForNextServer 4: two failed calls
     * drop the server and try another. After three replacements the fourth failure gives up, stops
     * the VPN and continues without the ad server.
     */
    private void verifyAdServerConnection() {
        GetAppSetting appSetting = ModelSaver.getAppSetting(CleanSplashActivity.this);
        String url = appSetting.getUrl();
        int responseTimeout = appSetting.getResponseTimeout();

        StringRequest request = new StringRequest(Request.Method.GET, url,
                                                  new Response.Listener<String>() {
                                                      @Override
                                                      public void onResponse(String response) {

                                                          sendSuccessLogToBackend();
                                                          onAdServerConnectionVerified();
                                                      }
                                                  },
                                                  new Response.ErrorListener() {
                                                      @Override
                                                      public void onErrorResponse(VolleyError error) {
                                                          retryNumber = retryNumber - 1;
                                                          if (retryNumber > 0) {
                                                              verifyAdServerConnection();
                                                          } else {
                                                              retryForNextServer = retryForNextServer - 1;
                                                              if (retryForNextServer > 0) {
                                                                  // The budget is reloaded so the next server gets the
                                                                  // same number of checks as the first.
                                                                  retryNumber = ApplicationHelper.getRetryNumber(CleanSplashActivity.this);
                                                                  onAdServerConnectionNotVerified();
                                                              } else {
                                                                  VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                                                                  ConnectToServerChecker.isConnectedToAdServer = false;
                                                                  onGetDataFromServerFinished();
                                                              }
                                                          }
                                                      }
                                                  });
        request.setRetryPolicy(new DefaultRetryPolicy(responseTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        final RequestQueue requestQueue = Volley.newRequestQueue(CleanSplashActivity.this);
        requestQueue.add(request);
    }

    /**
     * The pre-connection interstitial load starts here but is not awaited; the splash flow moves
     * on at once.
     */
    private void onAdServerConnectionVerified() {
        GetAppSetting appSetting = ModelSaver.getAppSetting(CleanSplashActivity.this);
        String adUnit = appSetting.getInterPreOne();
        boolean canRunBcAdmob = NewAdmobInterstitialLoaderBC.canRunAdmobProcessBC(CleanSplashActivity.this);
        if (canRunBcAdmob) {
            NewAdmobInterstitialLoaderBC.loadAd(CleanSplashActivity.this, adUnit);
        }
        onGetDataFromServerFinished();
    }


    /**
     * The tunnel is stopped before the failure is reported, and the one-second delay lets it close
     * first.
     */
    private void onAdServerConnectionNotVerified() {
        VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
        MainApplication.runWithDelay(new Runnable() {
            @Override
            public void run() {
                sendAdServerFailLogToServerAndGetNewServer();
            }
        }, 1000);
    }


    /**
     * Reports a verified connection with the location fields from the IP lookup. The listener
     * ignores the result, so a logging failure does not affect startup.
     */
    private void sendSuccessLogToBackend() {

        String androidId = DeviceHelper.getAndroidId(CleanSplashActivity.this);
        String operator = DeviceHelper.getOperatorName(CleanSplashActivity.this);
        String serverId = adServerId;
        SendAdServerLogToBackend.sendSuccessLogToServer(CleanSplashActivity.this,
                                                        androidId,
                                                        operator,
                                                        isp,
                                                        country,
                                                        city,
                                                        org,
                                                        serverId,
                                                        new LogStateListener() {
                                                            @Override
                                                            public void onResponseLog() {


                                                            }

                                                            @Override
                                                            public void onErrorResponseLog() {

                                                            }
                                                        });
    }


    private void updateProgressBar() {
        progressBar.setProgress(progr);
        txt_percent.setText(progr + "%");
    }

    /**
     * Reports the failing ad server to the backend and expects a reply in the same envelope as the
     * settings response. The new ad server from that reply is saved, read back into adServerId and
     * adConfig, and connected. That triggers onConnected and another verification. On error the
     * user can retry the report or leave.
     */
    public void sendAdServerFailLogToServerAndGetNewServer() {
        String userId = DeviceHelper.getAndroidId(CleanSplashActivity.this);
        String operator = DeviceHelper.getOperatorName(CleanSplashActivity.this);
        String serverId = ApplicationHelper.getAdServerId(CleanSplashActivity.this);
        String apiRoute = "ghost";
        String url = "https://primary-api.example/api/FailedServer";

        Map<String, String> logData = new HashMap<>();
        logData.put("ServerId", serverId);
        logData.put("UserId", userId);
        logData.put("Operator", operator);
        logData.put("isp", isp);
        logData.put("country", country);
        logData.put("city", city);
        logData.put("org", org);
        logData.put("ApiRoute", apiRoute);

        // Location values may be null when the IP lookup failed.
        JSONObject log = new JSONObject(logData);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, log,
                                                          new Response.Listener<JSONObject>() {
                                                              @Override
                                                              public void onResponse(JSONObject response) {

                                                                  SendAdServerLogToBackend.handleApiResponse(String.valueOf(response), CleanSplashActivity.this);
                                                                  Gson gson = new Gson();
                                                                  GetGeneralAppDetails getGeneralAppDetails = gson.fromJson(String.valueOf(response), GetGeneralAppDetails.class);
                                                                  GetAdServerDTO serverDTO = getGeneralAppDetails.getData().getServerAdDTO();
                                                                  ModelSaver.saveAdServer(CleanSplashActivity.this, serverDTO);
                                                                  GetAdServerDTO adServer = ModelSaver.getAdServer(CleanSplashActivity.this);
                                                                  adServerId = adServer.getId();
                                                                  adConfig = adServer.getConfig();
                                                                  tryConnectToNewAdServer();
                                                              }
                                                          }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                DialogHelper.showServerNotFoundFailLogDialog(CleanSplashActivity.this, new ServerNotFoundFailLogListener() {
                    @Override
                    public void onRetry() {
                        sendAdServerFailLogToServerAndGetNewServer();
                    }

                    @Override
                    public void onExit() {
                        finish();
                    }
                });

            }
        });

        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    public void tryConnectToNewAdServer() {
        connectToAdserver();


    }

    /**
     * Chooses the starting state from two conditions: the app's VPN is up and the ad-server flag
     * is set. Either one alone counts as disconnected.
     */
    private void initializeStartSplashState() {
        boolean isConnectedToAdServer = ConnectToServerChecker.isConnectedToAdServer;
        boolean normalLocalVpnConnectedStatus = VpnConditionManagerNew.isConnected();
        if (normalLocalVpnConnectedStatus && isConnectedToAdServer) {
            onConnected();
        } else {
            onDisconnected();
        }
    }

    private void onConnected() {

    }

    private void onDisconnected() {


    }


    /**
     * The splash is finished after starting CleanActivity so Back does not return to it.
     */
    public void goToMainActivity() {
        IntentHelper.startActivity(CleanSplashActivity.this, CleanActivity.class);
        finish();
    }


}

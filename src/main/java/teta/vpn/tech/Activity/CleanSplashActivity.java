/*
 * Runs the app's startup screen as one chain of asynchronous callbacks. It waits for the VPN
 * permission, stops if another VPN is active, looks up the device's public network location, then
 * queries three config endpoints in parallel and stores the first reply's server, ad-server and
 * settings models. It then shows a forced-update dialog or gathers ad consent, may bring up a
 * tunnel to the stored ad server and probe a URL through it, and finally loads a full-screen ad or
 * opens CleanActivity. Each stage adds ten to the shared progr counter, field counters bound the
 * retries, and static flags in ConnectToServerChecker record which tunnel is up.
 */
package teta.vpn.tech.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelrelio.org.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import teta.vpn.tech.Api.IpApiResponse;
import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.GeneralAppApi.GetAdServerDTO;
import teta.vpn.tech.GeneralAppApi.GetAppSetting;
import teta.vpn.tech.GeneralAppApi.GetGeneralAppDetails;
import teta.vpn.tech.GeneralAppApi.GetServerDTO;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialListener;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialLoaderBC;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialLoaderSP;
import teta.vpn.tech.NewHelper.ConditionListenerNew;
import teta.vpn.tech.NewHelper.DialogHelper;
import teta.vpn.tech.NewHelper.DisconnectHelper;
import teta.vpn.tech.NewHelper.IntentHelper;
import teta.vpn.tech.NewHelper.InternetChecker;
import teta.vpn.tech.NewHelper.NetworkErrorListener;
import teta.vpn.tech.NewHelper.OnDisconnectionListener;
import teta.vpn.tech.NewHelper.OtherVpnConnectedListener;
import teta.vpn.tech.NewHelper.PermissionHelper;
import teta.vpn.tech.NewHelper.ServerNotFoundFailLogListener;
import teta.vpn.tech.NewHelper.VpnConditionManagerNew;
import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.ConnectToServerChecker;
import teta.vpn.tech.helper.DeviceHelper;
import teta.vpn.tech.helper.LogStateListener;
import teta.vpn.tech.helper.Logger;
import teta.vpn.tech.helper.ModelSaver;
import teta.vpn.tech.helper.SendAdServerLogToBackend;
import teta.vpn.tech.helper.UpdateDialogHelper;

/**
 * Each stage starts from a callback and reads results left by earlier stages, so the chain's state
 * is kept in instance fields rather than passed along as arguments.
 */
public class CleanSplashActivity extends ParentActivity {

    private ProgressBar progressBar;
    private TextView txt_percent;
    /**
     * Request code for the notification prompt; startup goes on from the delayed runnable in
     * onCreate whatever the user answers.
     */
    private static final int NOTIFICATION_PERMISSION = 100;


    /**
     * Set by the first config response that succeeds; once it is true, replies and errors from the
     * other parallel requests are ignored.
     */
    private boolean isApiCallSuccessful = false;
    /**
     * Counts error callbacks in the current parallel round; getJsonFromServer resets it to zero
     * before each round.
     */
    private int failedRequestCount = 0;
    /**
     * Must equal the number of URLs in getJsonFromServer, because handleApiError runs only when
     * every request of a round has failed.
     */
    private final int totalRequestCount = 3; // 3 API calls

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; it hands the VPN permission result to onPermissionGotten.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result ->
                    onPermissionGotten(result.getResultCode() == Activity.RESULT_OK)
    );

    /**
     * Progress percentage; every stage adds 10 only while it is below 100, so starting from 0 it
     * stops at exactly 100.
     */
    private int progr = 0;


    private int currentProgress = 0;


    /**
     * Number of ad servers that may be tried: each exhausted probe lowers it, so from 4 it runs 3,
     * 2, 1 (each asking for a replacement) and then 0, which gives up after the fourth server.
     */
    private int retryForNextServer = 4;
    /**
     * Extra delayed rounds of the config fetch after a NoConnectionError: from 3 it drops to 2 and
     * 1 (two more rounds), and at 0 the fetch gives up.
     */
    private int retryNumberForGetJsonError = 3;
    /**
     * Shared by the config fetch and the ad-server probe; from 2, the first failure leaves 1 and
     * retries and the second leaves 0 and stops. handleApiResponse replaces it with the value from
     * the server settings.
     */
    private int retryNumber = 2;
    /**
     * VPN config of the current ad server, from the config reply or a replacement reply;
     * connectToAdserver passes it to StartVpn.
     */
    private String adConfig;
    /**
     * Filled by handleNetworkResponse and sent with the ad-server logs. mainIsp is the ISP with
     * spaces turned into underscores and becomes a path segment of the config URLs; if it stays
     * null, string concatenation puts the text null there.
     */
    private String mainIsp, country, org, city, isp;
    private int spleshTimeOut;
    /**
     * adServerId names the ad server in the success log and is refreshed together with adConfig.
     */
    private String storeVersion, adServerId;
    private boolean isLogAllowed, isAdServerAllowed, isUpdateForce;
    private int responseTimeOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The notification prompt is shown at once; the rest of startup waits one second on the
        // runnable below.
        requestNotificationPermission();
        MainApplication.runWithDelay(new Runnable() {
            @Override
            public void run() {
                initUi();
                initializeStartSplashState();
                // With the VPN permission already granted, startup goes on; otherwise the launcher
                // asks for it and onPermissionGotten picks up the result.
                if (PermissionHelper.isPermissionAllowed(CleanSplashActivity.this)) {
                    appReadyToStart();
                } else {
                    requestPermission();

                }
            }
        }, 1000L);
    }

    /**
     * Must run before any updateProgressBar call, since that method uses both views found here.
     */
    private void initUi() {
        progressBar = findViewById(R.id.progress_bar);
        txt_percent = findViewById(R.id.text_view_progress);

        updateProgressBar();
    }

    /**
     * The connected branch needs both our VPN to report connected and the static ad-server flag to
     * be set.
     */
    private void initializeStartSplashState() {
        boolean isConnectedToAdServer = ConnectToServerChecker.isConnectedToAdServer;
        if (VpnConditionManagerNew.isConnected() && isConnectedToAdServer) {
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
     * The permission intent goes out through activityResultLauncher, so its result comes back to
     * onPermissionGotten.
     */
    private void requestPermission() {
        PermissionHelper.getPermission(this, activityResultLauncher);
    }

    /**
     * A refusal asks again at once, so the screen keeps prompting until the permission is granted.
     */
    private void onPermissionGotten(boolean result) {
        if (result) {
            appReadyToStart();
        } else {
            requestPermission();
        }
    }

    public void requestNotificationPermission() {

        // Prompts only when the permission is not already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Request the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION);
        }
    }

    /**
     * Static so other classes can read the consent state; each call of requestConsentForm replaces
     * it.
     */
    public static ConsentInformation consentInformation;
    /**
     * Called once the config models are stored. A forced update ends the chain here with the
     * update dialog. Otherwise every consent outcome leads to
     * startAdServerOrOngetJsonFromServerFinished: form error, consent given or not, or a failed
     * info update. So consent never blocks startup.
     */
    public void requestConsentForm() {

        if (progr < 100) {
            progr += 10;
            updateProgressBar();
        }

        if (UpdateDialogHelper.isNewUpdateAvailableAndForce(this)) {
            UpdateDialogHelper.showUpdateDialog(this);
        } else {
            // Users are not tagged as under the age of consent.
            ConsentRequestParameters params = new ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();

            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    () -> {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this,
                                loadAndShowError -> {
                                    // A load or show error is logged and startup goes on as if the
                                    // form had closed.
                                    if (loadAndShowError != null) {
                                        // Consent gathering failed.
                                        Log.w("FirebaseMessaging", String.format("%s: %s",
                                                loadAndShowError.getErrorCode(),
                                                loadAndShowError.getMessage()));
                                        startAdServerOrOngetJsonFromServerFinished();
                                        return;
                                    }

                                    // Both branches continue the same way; whether ads may be
                                    // requested does not change the next step here.
                                    if (consentInformation.canRequestAds()) {
                                        startAdServerOrOngetJsonFromServerFinished();
                                    }else {
                                        startAdServerOrOngetJsonFromServerFinished();
                                    }
                                });

                    },
                    requestConsentError -> {
                        // Consent gathering failed.
                        Log.w("FirebaseMessaging", String.format("%s: %s",
                                requestConsentError.getErrorCode(),
                                requestConsentError.getMessage()));
                        startAdServerOrOngetJsonFromServerFinished();
                    });
        }
    }


    /**
     * The VPN listener is installed before any tunnel is started, so the connected event from
     * connectToAdserver reaches this activity. It is installed even when the ad server is skipped.
     */
    private void startAdServerOrOngetJsonFromServerFinished() {

        setupVpnListeners();

        if (progr < 100) {
            progr += 10;
            updateProgressBar();
        }

        if (isAdServerAllowedToRun()) {
            connectToAdserver();
        } else {
            onGetDataFromServerFinished();
        }
    }


    /**
     * All five conditions must hold: the stored Iranian flag (which handleNetworkResponse may have
     * just set), the server setting allowing an ad server, the VPN permission, and no normal or ad
     * tunnel already up. For example, with the server setting on but the Iranian flag off, startup
     * goes straight to onGetDataFromServerFinished.
     */
    private boolean isAdServerAllowedToRun() {
        GetAppSetting preferenceDetails = ModelSaver.getAppSetting(this);
        boolean applicationIsIranian = ApplicationHelper.getIsIranian(this);
        boolean isAllowadServerFromServer = preferenceDetails.isAdServerAllowed();
        boolean isPermissionAllowed = PermissionHelper.isPermissionAllowed(this);
        boolean isConnectedToNormalServer = ConnectToServerChecker.isConnectedToNormalServer;
        boolean isConnectedToAdServer = ConnectToServerChecker.isConnectedToAdServer;
        return applicationIsIranian && isAllowadServerFromServer && isPermissionAllowed && !isConnectedToNormalServer && !isConnectedToAdServer;
    }

    private void setupVpnListeners() {
        // The tunnel's connected event drives the ad-server flow. If the stored GDPR setting is
        // true, the link is probed after a one-second delay. If not, the connection counts as
        // verified without a probe. A disconnect only clears the static flag.
        VpnConditionManagerNew.setOnStatesChangeListener(new ConditionListenerNew() {
            @Override
            public void onConnected() {
                boolean gdpr = ModelSaver.getAppSetting(CleanSplashActivity.this).isGdprAllowed();
                ConnectToServerChecker.isConnectedToAdServer = true;
                if (gdpr) {
                    MainApplication.runWithDelay(new Runnable() {
                        @Override
                        public void run() {
                            verifyAdServerConnection();
                        }
                    }, 1000L);
                } else {
                    onAdServerConnectionVerified();
                }
            }

            @Override
            public void onConnecting() {

            }

            @Override
            public void onDisconnected() {
                ConnectToServerChecker.isConnectedToAdServer = false;
            }
        });
    }


    private void connectToAdserver() {

        ApplicationHelper.getAdServerId(this);

        // Success is not reported here; it comes through the listener set in setupVpnListeners.
        VpnConditionManagerNew.StartVpn(this, adConfig, null);
    }

    /**
     * Sends a GET to the stored settings URL while the ad tunnel is up. A reply logs success and
     * continues; errors go through the two-level count of retryNumber and retryForNextServer.
     */
    private void verifyAdServerConnection() {

        GetAppSetting preferenceDetails = ModelSaver.getAppSetting(this);

        String url = preferenceDetails.getUrl();
        // This local shadows the field of the same name; the stored setting is used as Volley's
        // timeout in milliseconds.
        int responseTimeOut = preferenceDetails.getResponseTimeout();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                sendSuccessLogToBackend();

                onAdServerConnectionVerified();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Trace with retryNumber 2: the first error leaves 1 and probes again at once; the
                // second leaves 0. Then retryForNextServer drops (4 to 3), retryNumber is reloaded
                // from the stored setting, and a replacement server is requested. When
                // retryForNextServer reaches 0, the tunnel is stopped and startup goes on without
                // the ad server.
                retryNumber--;
                if (retryNumber > 0) {
                    verifyAdServerConnection();
                } else {
                    retryForNextServer--;
                    if (retryForNextServer > 0) {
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
        // One Volley retry means each counted attempt may send the request twice before this error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(responseTimeOut, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created for every probe.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    private void sendSuccessLogToBackend() {
        String deviceId = DeviceHelper.getAndroidId(this);
        String operator = DeviceHelper.getOperatorName(this);
        // Both log callbacks are empty, so the log's result never changes the flow.
        SendAdServerLogToBackend.sendSuccessLogToServer(this, deviceId, operator, isp, country, city, org, adServerId, new LogStateListener() {

            @Override
            public void onResponseLog() {

            }

            @Override
            public void onErrorResponseLog() {

            }
        });
    }

    /**
     * Stops the failed tunnel and waits one second before reporting it and asking for a
     * replacement server.
     */
    private void onAdServerConnectionNotVerified() {
        VpnConditionManagerNew.StopVpn(this);
        MainApplication.runWithDelay(new Runnable() {
            @Override
            public void run() {
                sendAdServerFailLogToServerAndGetNewServer();
            }
        }, 1000L);

    }

    /**
     * The interstitial is only started loading here; startup goes on without waiting for it.
     */
    private void onAdServerConnectionVerified() {

        GetAppSetting preferenceDetails = ModelSaver.getAppSetting(this);
        String interNumber = preferenceDetails.getInterPreOne();
        if (NewAdmobInterstitialLoaderBC.canRunAdmobProcessBC(this)) {
            NewAdmobInterstitialLoaderBC.loadAd(this, interNumber);
        }
        onGetDataFromServerFinished();
    }

    /**
     * All ad-server paths meet here: skipped, verified, or abandoned after four servers. Without a
     * present user, the splash ad is skipped and main opens.
     */
    private void onGetDataFromServerFinished() {

        if (progr < 100) {
            progr += 10;
            updateProgressBar();
        }
        if (MainApplication.isUserPresent) {
            admobLoaderSP();
        } else {

            if (progr < 100) {
                progr += 10;
                updateProgressBar();
            }
            goToMainActivity();
        }

    }

    /**
     * Every callback picks the same way. A present user sees the ad or goes to main. With no user,
     * an active ad tunnel is stopped and the activity finishes without opening main. Otherwise
     * System.exit(0) ends the process.
     */
    private void admobLoaderSP() {

        if (progr < 100) {
            progr += 10;
            updateProgressBar();
        }
        if (NewAdmobInterstitialLoaderSP.canRunAdmobProcessSP(this)) {

            GetAppSetting preferenceDetails = ModelSaver.getAppSetting(this);
            NewAdmobInterstitialLoaderSP.loadAd(this, preferenceDetails.getInterSP(),
                    new NewAdmobInterstitialListener() {
                        @Override
                        public void onLoadingStart() {

                        }

                        @Override
                        public void onLoaded() {
                            // When the ad is shown, navigation waits for onAdClosed rather than
                            // happening here.
                            if (progr < 100) {
                                progr += 10;
                                updateProgressBar();
                            }
                            if (MainApplication.isUserPresent) {
                                NewAdmobInterstitialLoaderSP.showAd(CleanSplashActivity.this);
                            } else if (VpnConditionManagerNew.isConnected() && ConnectToServerChecker.isConnectedToAdServer) {
                                VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                                ConnectToServerChecker.isConnectedToAdServer = false;
                                finish();
                            } else {
                                System.exit(0);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent() {
                            if (progr < 100) {
                                progr += 10;
                                updateProgressBar();
                            }
                            if (MainApplication.isUserPresent) {
                                goToMainActivity();
                            } else if (VpnConditionManagerNew.isConnected() && ConnectToServerChecker.isConnectedToAdServer) {
                                VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                                ConnectToServerChecker.isConnectedToAdServer = false;
                                finish();
                            } else {
                                System.exit(0);
                            }
                        }

                        @Override
                        public void onAdClosed() {

                            goToMainActivity();
                        }

                        @Override
                        public void onFailedToLoad(LoadAdError loadAdError) {
                            if (progr < 100) {
                                progr += 10;
                                updateProgressBar();
                            }
                            if (MainApplication.isUserPresent) {
                                goToMainActivity();
                            } else if (VpnConditionManagerNew.isConnected() && ConnectToServerChecker.isConnectedToAdServer) {
                                VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                                ConnectToServerChecker.isConnectedToAdServer = false;
                                finish();
                            } else {
                                System.exit(0);
                            }
                        }

                        @Override
                        public void onTimeOut() {
                            if (progr < 100) {
                                progr += 10;
                                updateProgressBar();
                            }
                            if (MainApplication.isUserPresent) {
                                goToMainActivity();
                            } else if (VpnConditionManagerNew.isConnected() && ConnectToServerChecker.isConnectedToAdServer) {
                                VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                                ConnectToServerChecker.isConnectedToAdServer = false;
                                finish();
                            } else {
                                System.exit(0);
                            }
                        }
                    });
        } else {
            // When the loader does not allow the splash ad, main opens directly.
            goToMainActivity();
        }
    }

    /**
     * The splash is finished so that going back from main does not return to it.
     */
    public void goToMainActivity() {
        IntentHelper.startActivity(this, CleanActivity.class);
        finish();
    }

    /**
     * Entry point once the VPN permission is granted. After the user disconnects the other VPN,
     * the check runs again and repeats until none is found; Exit just finishes the activity.
     */
    public void appReadyToStart() {
        if (progr < 100) {
            progr += 10;
            updateProgressBar();
        }
        if (isAnotherVpnConnected()) {
            DialogHelper.showOtherVpnConnectedDialog(this, new OtherVpnConnectedListener() {
                @Override
                public void onDisConnectButtonClicked() {
                    DisconnectHelper.disconnectOtherVpn(CleanSplashActivity.this, new OnDisconnectionListener() {
                        @Override
                        public void onDisconnected() {
                            Toast.makeText(CleanSplashActivity.this, "onDisconnected", Toast.LENGTH_SHORT).show();
                            appReadyToStart();// call again to check if other vpn connected
                        }
                    });
                }

                @Override
                public void onExitButtonClicked() {
                    finish();
                }
            });
        } else {
            getNetworkDetails();
        }

    }


    /**
     * A connected VPN network counts as foreign only while our own service reports not connected;
     * when ours is up, the VPN network is taken to be ours. With no VPN network info, the result
     * is false.
     */
    private boolean isAnotherVpnConnected() {


        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        boolean isVpnNetworkConnected = false;

        if (networkInfo != null) {
            isVpnNetworkConnected = networkInfo.isConnected();
        }
        boolean isOurVpnServiceRunning = VpnConditionManagerNew.isConnected();


        if (isVpnNetworkConnected && !isOurVpnServiceRunning) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * With no internet, the retry dialog calls this method again, so the screen waits for a
     * connection. The location lookup has a three-second timeout and no retries. Success or
     * failure both lead to getJsonFromServer, and on failure the location fields stay null.
     */
    public void getNetworkDetails() {
        if (progr < 100) {
            progr += 10;
            updateProgressBar();
        }
        if (!InternetChecker.isInternetConnected(this)) {
            DialogHelper.showNetworkErrorDialog(this, new NetworkErrorListener() {
                @Override
                public void onRetry() {
                    getNetworkDetails();
                }
            });
            return;
        } else {
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "http://ip-api.com/json/"
                    , new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    handleNetworkResponse(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleNetworkError(error);
                }
            });
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
        }
    }

    private void handleNetworkError(VolleyError error) {
        error.printStackTrace();
        getJsonFromServer();
    }

    /**
     * A reply that is not valid JSON is handled like a network error, so the config fetch still
     * runs.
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
        // Holds region and city, not the country name; region Tehran and city Tehran give
        // "Tehran,Tehran".
        country = ipApiResponse.getRegionName() + "," + ipApiResponse.getCity();
        isp = ipApiResponse.getIsp();
        // A failed lookup ("status":"fail") has no ISP or country code.
        mainIsp = isp == null ? null : isp.replace(" ", "_");
        city = ipApiResponse.getCity();
        org = ipApiResponse.getOrg();
        String countryCode = ipApiResponse.getCountryCode();
        boolean isIranian = ApplicationHelper.getIsIranian(this);

        // The check lower-cases the code and tests whether it contains ir, so IR matches. The flag
        // is only ever switched on here, never off.
        if (countryCode != null && countryCode.toLowerCase().contains("ir") && !isIranian) {
            ApplicationHelper.setIsIranian(this, true);

        }
        getJsonFromServer();

    }


    /**
     * Each round sends the three endpoints at once on one queue. The first success wins and
     * cancels the rest; only when all three fail does handleApiError run.
     */
    private void getJsonFromServer() {
        if (progr < 100) {
            progr += 10;
            updateProgressBar();
        }
        if (!InternetChecker.isInternetConnected(this)) {
            DialogHelper.showNetworkErrorDialog(this, new NetworkErrorListener() {
                @Override
                public void onRetry() {
                    getJsonFromServer();
                }
            });
            return;
        }

        // API URLs
        String[] apiUrls = {
                "https://api-one.example/api/getgeneralapp/ghost/" + mainIsp + "/" + DeviceHelper.getOperatorName(this),
                "https://api-two.example/api/getgeneralapp/ghost/" + mainIsp + "/" + DeviceHelper.getOperatorName(this),
                "https://api-three.example/api/getgeneralapp/ghost/" + mainIsp + "/" + DeviceHelper.getOperatorName(this)
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // Must be reset each round, or errors from an earlier round would count towards the
        // three-failure limit.
        failedRequestCount = 0; // Reset failed request count for retry

        for (String url : apiUrls) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (!isApiCallSuccessful) {
                                Logger.log("ApiSuccessAPI call successful: " + url);
                                // Set before the reply is handled, so a second success arriving
                                // later is ignored.
                                isApiCallSuccessful = true; // Mark first success
                                handleApiResponse(response); // Process response
                                // The filter accepts every request, so the other endpoints still
                                // in flight in this queue are cancelled and Volley delivers no
                                // callbacks for them.
                                requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                                    @Override
                                    public boolean apply(Request<?> request) {
                                        return true;
                                    }
                                });
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Errors that come in after a success are ignored, so handleApiError
                            // cannot run once the config is stored.
                            if (!isApiCallSuccessful) {
                                Logger.log("ApiError API call failed: " + url);
                                failedRequestCount++;
                                if (failedRequestCount >= totalRequestCount) {
                                    handleApiError(error);
                                }
                            }
                        }
                    });

            // Set retry policy for each request
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Ten-second timeout and no Volley retries; since the requests run in parallel, a
            // round lasts about ten seconds at most.
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Lowers the shared retryNumber and runs another full round while it stays above zero. Once it
     * is used up, a running tunnel is stopped and the fetch restarts after one second with
     * retryNumber reloaded. Without a tunnel, NoConnectionError gets delayed rounds from
     * retryNumberForGetJsonError. Other errors go straight to the dialog or process exit.
     */
    private void handleApiError(VolleyError error) {
        error.printStackTrace();
        retryNumber--;
        if (retryNumber > 0) {
            getJsonFromServer();
        } else {
            if (VpnConditionManagerNew.isConnected()) {
                VpnConditionManagerNew.StopVpn(CleanSplashActivity.this);
                ConnectToServerChecker.isConnectedToNormalServer = false;
                MainApplication.runWithDelay(new Runnable() {
                    @Override
                    public void run() {

                        retryNumber = ApplicationHelper.getRetryNumber(CleanSplashActivity.this);
                        getJsonFromServer();
                    }
                }, 1000L);
            } else {
                if (error instanceof NoConnectionError) {
                    retryNumberForGetJsonError--;
                    if (retryNumberForGetJsonError > 0) {
                        MainApplication.runWithDelay(new Runnable() {
                            @Override
                            public void run() {
                                getJsonFromServer();
                            }
                        }, 3000L);
                    } else {
                        // failedRequestCount is already at least three whenever this method runs,
                        // so here the choice rests on whether the user is present.
                        if (failedRequestCount >= totalRequestCount && MainApplication.isUserPresent) {
                            DialogHelper.showNetworkErrorDialog(this, new NetworkErrorListener() {
                                @Override
                                public void onRetry() {
                                    getJsonFromServer();
                                }
                            });
                        } else {
                            System.exit(0);
                        }
                    }
                } else {
                    if (failedRequestCount >= totalRequestCount && MainApplication.isUserPresent) {
                        DialogHelper.showNetworkErrorDialog(this, new NetworkErrorListener() {
                            @Override
                            public void onRetry() {
                                getJsonFromServer();
                            }
                        });
                    } else {
                        System.exit(0);
                    }
                }
            }
        }
    }


    /**
     * The three models are saved before consent is asked, so later stages read them through
     * ModelSaver.
     */
    private void handleApiResponse(String responseStr) {
        if (progr < 100) {
            progr += 10;
            updateProgressBar();
        }

        Gson gson = new Gson();
        GetGeneralAppDetails preferenceDetails = gson.fromJson(responseStr, GetGeneralAppDetails.class);

        GetServerDTO serverDTO = preferenceDetails.getData().getServerDTO();
        GetAppSetting appSettingDTO = preferenceDetails.getData().getAppSettingDTO();
        appSettingDTO.getSplashTimeOut();
        GetAdServerDTO serverAdDTO = preferenceDetails.getData().getServerAdDTO();
        ModelSaver.saveServer(this, serverDTO);
        ModelSaver.saveAppSetting(this, appSettingDTO);
        ModelSaver.saveAdServer(this, serverAdDTO);

        adServerId = serverAdDTO.getId();
        adConfig = serverAdDTO.getConfig();
        // This server value now sets how many times the ad-server probe may fail.
        retryNumber = appSettingDTO.getRetryNumber();
        responseTimeOut = appSettingDTO.getResponseTimeout();
        isLogAllowed = appSettingDTO.isLogAllowed();
        isAdServerAllowed = appSettingDTO.isAdServerAllowed();
        storeVersion = appSettingDTO.getStoreVersion();
        isUpdateForce = appSettingDTO.isUpdateForce();

        requestConsentForm();
    }

    /**
     * Writes progr to both views; for example, 30 shows as 30%.
     */
    private void updateProgressBar() {
        progressBar.setProgress(progr);
        txt_percent.setText(progr + "%");
    }

    /**
     * Posts a failure report with the stored ad-server id and the location fields. The reply has
     * the same shape as the config reply and carries a replacement ad server, which is saved and
     * then connected to.
     */
    public void sendAdServerFailLogToServerAndGetNewServer() {
        String userId = DeviceHelper.getAndroidId(this);
        String operator = DeviceHelper.getOperatorName(this);
        String serverId = ApplicationHelper.getAdServerId(this);
        // Creating a HashMap and adding key-value pairs
        Map<String, String> params = new HashMap<>();
        params.put("ServerId", serverId);
        params.put("UserId", userId);
        params.put("Operator", operator);
        params.put("isp", isp);
        params.put("country", country);
        params.put("city", city);
        params.put("org", org);
        params.put("ApiRoute", "ghost");

        JSONObject postData = new JSONObject(params);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://api-one.example/api/FailedServer", postData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        SendAdServerLogToBackend.handleApiResponse(String.valueOf(response), CleanSplashActivity.this);
                        Gson gson = new Gson();
                        // String.valueOf turns the JSONObject into JSON text so Gson can parse it
                        // into the same model as the config reply.
                        GetGeneralAppDetails preferenceDetails = gson.fromJson(String.valueOf(response), GetGeneralAppDetails.class);
                        GetAdServerDTO serverAdDTO = preferenceDetails.getData().getServerAdDTO();
                        ModelSaver.saveAdServer(CleanSplashActivity.this, serverAdDTO);

                        // The ad server is read back from storage, so the fields used match what
                        // was persisted.
                        GetAdServerDTO adServer = ModelSaver.getAdServer(CleanSplashActivity.this);
                        adServerId = adServer.getId();
                        adConfig = adServer.getConfig();
                        tryConnectToNewAdServer();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                // On error, Retry sends the report again and Exit finishes the activity; the
                // failed tunnel was already stopped.
                DialogHelper.showServerNotFoundFailLogDialog(CleanSplashActivity.this, new ServerNotFoundFailLogListener() {
                    @Override
                    public void onExit() {
                        finish();
                    }

                    @Override
                    public void onRetry() {

                        sendAdServerFailLogToServerAndGetNewServer();
                    }
                });


            }
        });
        RequestQueue queue = Volley.newRequestQueue(CleanSplashActivity.this);

        queue.add(jsonObjReq);
    }


    /**
     * The listener from setupVpnListeners is still in place, so the next connected event leads
     * back to verifyAdServerConnection, with retryNumber already reloaded.
     */
    public void tryConnectToNewAdServer() {

        connectToAdserver();

    }


}

/*
 * Main VPN screen: one button connects, disconnects or asks for confirmation, and the background,
 * power-button frames and rotating dots follow the tunnel state that VpnConditionManagerNew
 * reports through CleanVpnStateListener. After a connect, a delayed check fetches the app-setting
 * URL. A response sends a success log and enters the AC interstitial path. When the retries run
 * out or the timeout fires, the tunnel is stopped, a failed-server log is posted, and the app
 * connects again to whatever server the backend returns. The small listener and runnable classes
 * in this package hold the activity and reach its private members through the static accessors
 * below. They share isCheckingConnection, isTryingToGetNextServer, retryNumber and the static
 * flags of ConnectToServerChecker.
 */
package teta.vpn.tech.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvetec.ang.helper.AimatorHelper;
import com.pelrelio.org.R;
import com.pelrelio.org.databinding.ActivityGhostCleanBinding;
import com.pelrelio.org.databinding.DialogBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.GeneralAppApi.GetAppSetting;
import teta.vpn.tech.GeneralAppApi.GetServerDTO;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialLoaderAC;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialLoaderAD;
import teta.vpn.tech.NewAdmobLoader.NewAdmobInterstitialLoaderBC;
import teta.vpn.tech.NewHelper.DialogHelper;
import teta.vpn.tech.NewHelper.FlagHelper;
import teta.vpn.tech.NewHelper.IntentHelper;
import teta.vpn.tech.NewHelper.InternetChecker;
import teta.vpn.tech.NewHelper.PermissionHelper;
import teta.vpn.tech.NewHelper.VpnConditionManagerNew;
import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.ConnectToServerChecker;
import teta.vpn.tech.helper.DeviceHelper;
import teta.vpn.tech.helper.Logger;
import teta.vpn.tech.helper.ModelSaver;
import teta.vpn.tech.helper.SendAdServerLogToBackend;

public class CleanActivity extends ParentActivity {
    /**
     * Filled only by CleanNetworkDetailsListener from the IP lookup, so they stay null until it
     * answers; serverLog sends whatever they hold at the moment it runs.
     */
    private String city, isp, org, country, countryCode;
    private String mainIsp, mainCountry;
    /**
     * Set while the tunnel is stopped to swap servers, so CleanVpnStateListener handles that
     * disconnect as part of the swap. CleanNextServerListener clears it, and so does the exit
     * choice of CleanServerNotFoundListener.
     */
    boolean isTryingToGetNextServer = false;
    private ImageView btn_power, shareButtonMain;
    private LinearLayout lnl_bg;
    public RelativeLayout lnl_bg_gradient;
    private ImageView imgFlag;
    /**
     * Verification attempts left in the current round; reloaded from ApplicationHelper before each
     * round and decremented by CleanVerifyErrorListener on each failed request.
     */
    public int retryNumber;
    private TextView txtState, txtInnerState, txtServer;
    private ProgressBar progressBar;
    public ProgressBar prg_server;
    public AnimationDrawable animationDrawable;
    /**
     * Set by CleanBcAdClosedListener once the BC interstitial closes, and never reset here, so
     * that ad is not offered again by this activity instance.
     */
    private boolean isBCAdShowed = false;
    /**
     * The seven dots around the power button, animated or paused together by
     * setVpnButtonAnimations.
     */
    private ImageView btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7;
    private ImageView imgTypography;
    private int currentProgress = 0;

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires; the VPN permission result comes back to
     * onPermissionResult.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPermissionResult);

    /**
     * True only while a verification round waits for its answer. The response, error and timeout
     * callbacks each check it first, so once a success, the final failure, the timeout or a
     * disconnect clears it, the round's later callbacks do nothing.
     */
    private boolean isCheckingConnection = false;

    // Accessors used by the listener classes
    static void handleNextServerDisconnection(CleanActivity activity) {
        activity.handleNextServerDisconnection();
    }

    static void onDisconnected(CleanActivity activity) {
        activity.onDisconnected();
    }

    static String setMainCountry(CleanActivity activity, String value) {
        activity.mainCountry = value;
        return value;
    }

    static void onVpnButtonClicked(CleanActivity activity) {
        activity.onVpnButtonClicked();
    }

    static boolean setBCAdShowed(CleanActivity activity, boolean value) {
        activity.isBCAdShowed = value;
        return value;
    }

    static void onDisconnectConfirmed(CleanActivity activity) {
        activity.onDisconnectConfirmed();
    }

    static boolean isCheckingConnection(CleanActivity activity) {
        return activity.isCheckingConnection;
    }

    static boolean setCheckingConnection(CleanActivity activity, boolean value) {
        activity.isCheckingConnection = value;
        return value;
    }

    static void onConnectionVerified(CleanActivity activity) {
        activity.onConnectionVerified();
    }

    static void onConnectionNotVerified(CleanActivity activity) {
        activity.onConnectionNotVerified();
    }

    static TextView getTxtServer(CleanActivity activity) {
        return activity.txtServer;
    }

    static ImageView getImgFlag(CleanActivity activity) {
        return activity.imgFlag;
    }

    static void onConnecting(CleanActivity activity) {
        activity.onConnecting();
    }

    static void onConnected(CleanActivity activity) {
        activity.onConnected();
    }

    static String getCountry(CleanActivity activity) {
        return activity.country;
    }

    static String setCountry(CleanActivity activity, String value) {
        activity.country = value;
        return value;
    }

    static String getIsp(CleanActivity activity) {
        return activity.isp;
    }

    static String setIsp(CleanActivity activity, String value) {
        activity.isp = value;
        return value;
    }

    static String setCity(CleanActivity activity, String value) {
        activity.city = value;
        return value;
    }

    static String setOrg(CleanActivity activity, String value) {
        activity.org = value;
        return value;
    }

    static String getCountryCode(CleanActivity activity) {
        return activity.countryCode;
    }

    static String setCountryCode(CleanActivity activity, String value) {
        activity.countryCode = value;
        return value;
    }

    static String setMainIsp(CleanActivity activity, String value) {
        activity.mainIsp = value;
        return value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeApp();
    }

    private void initializeApp() {
        // Views must be bound first, because every later step writes into txtServer, imgFlag,
        // txtState or the button views.
        initializeViews();
        initializeUi();
        setupVpnListeners();
        setClickListeners();
        initializeUiState();
        // The lookup runs on every creation, so the location fields used by both server logs are
        // refreshed each time the screen is built.
        getNetworkDetail();
    }

    private void setupVpnListeners() {
        // Tunnel state changes reach onConnected, onConnecting, onDisconnected or the server-swap
        // path through CleanVpnStateListener.
        VpnConditionManagerNew.setOnStatesChangeListener(new CleanVpnStateListener(this));
    }

    private void setServerText(String serverName, String serverCode) {
        // For location "Germany" and id "12" the label reads "Germany #12"; the flag is looked up
        // from the same location text.
        txtServer.setText(serverName + " #" + serverCode);
        imgFlag.setImageResource(FlagHelper.getFlag(serverName));
    }

    private void setClickListeners() {
        // A single listener serves both the button layout and the state text, and it checks the
        // view id before acting.
        CleanVpnClickListener vpnClickListener = new CleanVpnClickListener(this);
        findViewById(R.id.rltVpnButton).setOnClickListener(vpnClickListener);
        txtState.setOnClickListener(vpnClickListener);
        shareButtonMain.setOnClickListener(new CleanShareClickListener(this));
    }

    private void onVpnButtonClicked() {
        if (!InternetChecker.isInternetConnected(this)) {
            // The retry button of this dialog calls back into this method, so connectivity is
            // checked again before anything else.
            DialogHelper.showNetworkErrorDialog(this, new CleanNetworkRetryListener(this));
        } else if (ConnectToServerChecker.isConnectedToAdServer) {
            // The ad-server tunnel is not the user's VPN: the BC ad is shown over it once, otherwise
            // the tunnel is stopped and the action runs again.
            if (!isBCAdShowed && NewAdmobInterstitialLoaderBC.isAdReady()) {
                NewAdmobInterstitialLoaderBC.showAd(this, new CleanBcAdClosedListener(this));
            } else {
                ConnectToServerChecker.isConnectedToAdServer = false;
                VpnConditionManagerNew.StopVpn(this);
                // Runs this method again 500 ms later. isConnectedToAdServer is false by then, so
                // that second run falls through to the disconnect, connect or permission branches.
                MainApplication.runWithDelay(new CleanVpnActionRunnable(this), 500L);
            }
        } else if (VpnConditionManagerNew.isConnected()) {
            DialogHelper.showConfirmDisconnectDialog(this, new CleanConfirmDisconnectListener(this));
        } else if (PermissionHelper.isPermissionAllowed(this)) {
            handlePermissionGranted();
        } else {
            requestPermission();
        }
    }

    private void initializeUi() {
        GetServerDTO savedServer = ModelSaver.getServer(this);
        // Shows the last saved server, so the label is filled before any backend call answers.
        setServerText(savedServer.getLocation(), savedServer.getId());
        retryNumber = ApplicationHelper.getRetryNumber(this);
    }

    private void setVpnButtonAnimations(int removeResId, int secondaryRes, int connectingRes, int connectingStartResId, int connectedResId, int disconnectedResId) {
        // The first two are the screen and button backgrounds; the power button shows the non-zero
        // state images in turn (connecting-start and connecting alternate while connecting, when
        // the dots around the button turn too, in alternating directions).
        lnl_bg_gradient.setBackgroundResource(removeResId);
        lnl_bg.setBackgroundResource(secondaryRes);
        // The old drawable is stopped before it is replaced, so only one frame loop drives the
        // power button.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        animationDrawable = new AnimationDrawable();
        // Zero ids are skipped and each frame is held 500 ms. The connected and disconnected calls
        // therefore give a one-frame drawable, and the connecting call gives a two-frame loop.
        for (int resId : new int[]{connectingStartResId, connectingRes, connectedResId, disconnectedResId}) {
            if (resId != 0) {
                animationDrawable.addFrame(ContextCompat.getDrawable(this, resId), 500);
            }
        }
        btn_power.setImageDrawable(animationDrawable);
        animationDrawable.start();
        ImageView[] dots = {btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7};
        for (int i = 0; i < dots.length; i++) {
            if (connectingRes != 0) {
                // The third argument grows with the index: 1000 for the first dot, 1200 for the
                // second, and so on up to 2200 for the seventh.
                AimatorHelper.rotateViewDotConnecting(this, dots[i], 1000 + i * 200, i % 2 == 0);
            } else {
                // Every call without a connecting frame pauses all seven dots.
                AimatorHelper.pauseView(dots[i]);
            }
        }
    }

    private void initializeUiState() {
        // Both conditions are needed, so a tunnel that is up only for the ad server still draws
        // the disconnected state.
        if (VpnConditionManagerNew.isConnected() && ConnectToServerChecker.isConnectedToNormalServer) {
            setVpnButtonAnimations(R.drawable.bg_connected, R.drawable.bg_connected, 0, 0, R.drawable.power_connected, 0);
            txtState.setText(R.string.txt_connected_1);
        } else {
            setVpnButtonAnimations(R.drawable.bg_disconnected, R.drawable.bg_disconnected, 0, 0, 0, R.drawable.power_disconnected);
            txtState.setText(R.string.txt_tap_to_connect);
        }
    }

    private void onPermissionGotten(boolean isFirstRun) {
        // Only a RESULT_OK from the permission screen starts the tunnel; a refusal leaves the
        // screen unchanged until the next tap.
        if (isFirstRun) {
            handlePermissionGranted();
        }
    }

    private void handlePermissionGranted() {
        GetServerDTO savedServer = ModelSaver.getServer(this);
        // Uses the saved server's config, which CleanNextServerListener overwrites when the
        // backend supplies a new server.
        VpnConditionManagerNew.StartVpn(this, savedServer.getConfig(), null);
    }

    private void onConnected() {
        // This flag marks the tunnel as the user's own. onDisconnected reads it to tell a drop
        // from a requested stop, and initializeUiState reads it to draw the connected state.
        ConnectToServerChecker.isConnectedToNormalServer = true;
        setVpnButtonAnimations(R.drawable.bg_connected, R.drawable.bg_connected, 0, 0, R.drawable.power_connected, 0);
        txtState.setText(R.string.txt_connected_1);
        // Verification starts on every connect that reaches here; CleanVpnStateListener only calls
        // this while the user is present.
        onReadyForVerification();
    }

    private void onGetNewServer() {
        // A server swap draws the connecting state instead of the disconnected one, because a new
        // connect follows once the backend answers.
        onConnecting();
    }

    private void onConnecting() {
        setVpnButtonAnimations(R.drawable.bg_connecting, R.drawable.bg_connecting, R.drawable.power_connecting, R.drawable.power_connecting_start, 0, 0);
        txtState.setText(R.string.txt_connecting);
    }

    private void onDisconnected() {
        // A stop the user asked for clears the normal-server flag first, so a flag still set
        // means the tunnel went down by itself.
        handleNormalDisconnection(ConnectToServerChecker.isConnectedToNormalServer);
    }

    private void handleNormalDisconnection(boolean autoDisconnect) {
        ConnectToServerChecker.isConnectedToNormalServer = false;
        // Clearing this ends any pending verification round, so its late callbacks do not act on a
        // tunnel that is already down.
        isCheckingConnection = false;
        setVpnButtonAnimations(R.drawable.bg_disconnected, R.drawable.bg_disconnected, 0, 0, 0, R.drawable.power_disconnected);
        txtState.setText(R.string.txt_tap_to_connect);
        if (shouldStartDisconnectActivity(autoDisconnect)) {
            // Brings this disconnected screen back over the connected screen.
            startActivity(new Intent(this, CleanActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    private boolean shouldStartDisconnectActivity(boolean autoDisconnect) {
        // Only a disconnect the user did not ask for reopens the screen, and only while
        // MainApplication.isUserPresent is true.
        return autoDisconnect && MainApplication.isUserPresent;
    }

    private void initializeViews() {
        // View binding inflates the layout once, and the fields below keep direct references for
        // every later state change.
        ActivityGhostCleanBinding binding = ActivityGhostCleanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        btn_power = binding.btnPower;
        shareButtonMain = binding.shareButtonMain;
        lnl_bg = binding.lnlBg;
        lnl_bg_gradient = binding.lnlBgGradient;
        imgFlag = binding.imgFlag;
        txtState = binding.txtState;
        txtServer = binding.txtServer;
        btn_1 = binding.btn1;
        btn_2 = binding.btn2;
        btn_3 = binding.btn3;
        btn_4 = binding.btn4;
        btn_5 = binding.btn5;
        btn_6 = binding.btn6;
        btn_7 = binding.btn7;
    }

    private void onReadyForVerification() {
        // Each connect starts a fresh round with the full retry count, and the first check waits
        // 1000 ms after the connected callback.
        retryNumber = ApplicationHelper.getRetryNumber(this);
        MainApplication.runWithDelay(new CleanVerifyRunnable(this), 1000L);
    }

    /**
     * Each call is one attempt: it sends a GET to the app-setting URL with the configured timeout
     * and one extra Volley attempt, and it schedules CleanVerifyTimeoutRunnable for the same
     * delay. With retryNumber 3 and every request failing, CleanVerifyErrorListener retries at 2
     * and 1 and gives up at 0, so at most three calls run in a round.
     */
    public void verifyConnection() {
        GetAppSetting appSetting = ModelSaver.getAppSetting(this);
        int responseTimeOut = appSetting.getResponseTimeout();
        isCheckingConnection = true;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, appSetting.getUrl(),
                new CleanVerifyResponseListener(this), new CleanVerifyErrorListener(this));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(responseTimeOut, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for every request sent from this class.
        Volley.newRequestQueue(this).add(stringRequest);
        // This timeout runs apart from Volley's own. If isCheckingConnection is still true when it
        // fires, it ends the round through sendFailLogToServerAndGetNewServer, whatever Volley is
        // still doing.
        MainApplication.runWithDelay(new CleanVerifyTimeoutRunnable(this), responseTimeOut);
    }

    private void onConnectionVerified() {
        // Cleared first, so a late error or the pending timeout of this round does nothing.
        isCheckingConnection = false;
        sendSuccessLogToServer();
        admobLoaderAC();
    }

    public void getNetworkDetail() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://ip-api.com/json/", null,
                new CleanNetworkDetailsListener(this), new CleanNetworkErrorListener(this));
        // 3000 ms and no retries, so a slow lookup ends quickly and the error listener sets the
        // fallback values.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    public void onUserLeftWhileLoadingAdAd() {
        // The user already confirmed the disconnect, so it completes without the ad.
        disconnect();
    }

    private void handleNextServerDisconnection() {
        onGetNewServer();
    }

    private void onDisconnectConfirmed() {
        // The disconnect itself happens at the end of CleanDisconnectAdListener's flow or, when no
        // ad process may run, directly in admobLoaderAD.
        admobLoaderAD();
    }

    public void onUserLeftWhileLoadingAcAd() {
        // The verified connection stays up; the connected screen is not opened in the background.
        Logger.log("user left while the AC ad was loading");
    }

    private void onConnectionNotVerified() {
        isCheckingConnection = false;
        // Reached only from CleanVerifyErrorListener once the retry count has dropped to zero.
        sendFailLogToServerAndGetNewServer();
    }

    public void sendFailLogToServerAndGetNewServer() {
        // Set before StopVpn so the disconnect that follows is routed to the connecting display
        // instead of the normal disconnect path.
        isTryingToGetNextServer = true;
        ConnectToServerChecker.isConnectedToNormalServer = false;
        VpnConditionManagerNew.StopVpn(this);
        // Posts the same body as the success log. The reply carries the next server, which
        // CleanNextServerListener saves and connects to; if the request fails, a retry-or-exit
        // dialog is shown.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://api-one.example/api/FailedServer",
                serverLog(), new CleanNextServerListener(this), new CleanNextServerErrorListener(this));
        Volley.newRequestQueue(this).add(jsonObjReq);
    }

    public void sendSuccessLogToServer() {
        // Nothing waits on this request: its reply is ignored and its error is only printed.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, SendAdServerLogToBackend.SUCCESS_LOG_URL,
                serverLog(), new CleanSuccessLogListener(this), new CleanSuccessLogErrorListener(this));
        Volley.newRequestQueue(this).add(jsonObjReq);
    }

    /**
     * Body of the success and failed-server logs for the saved server.
     */
    private JSONObject serverLog() {
        // ServerId is the stored server id and UserId the device's Android ID. isp, country, city
        // and org come from the last IP lookup, and ApiRoute is the fixed text "ghost".
        Map<String, String> params = new HashMap<>();
        params.put("ServerId", ApplicationHelper.getServerId(this));
        params.put("UserId", DeviceHelper.getAndroidId(this));
        params.put("Operator", DeviceHelper.getOperatorName(this));
        params.put("isp", isp);
        params.put("country", country);
        params.put("city", city);
        params.put("org", org);
        params.put("ApiRoute", "ghost");
        return new JSONObject(params);
    }

    public void disconnect() {
        // Cleared before StopVpn, so the onDisconnected that follows sees a requested stop and
        // does not reopen the screen.
        ConnectToServerChecker.isConnectedToNormalServer = false;
        VpnConditionManagerNew.StopVpn(this);
    }

    private void requestPermission() {
        PermissionHelper.getPermission(this, activityResultLauncher);
    }

    private void admobLoaderAC() {
        // When the AC ad process may not run, IntentHelper.startConnectActivity is called at once;
        // otherwise CleanConnectedAdListener decides when it is called.
        if (NewAdmobInterstitialLoaderAC.canRunAdmobProcessAC(this)) {
            NewAdmobInterstitialLoaderAC.loadAd(this, ApplicationHelper.getAdmobInterstitialAC(this), new CleanConnectedAdListener(this, createLoadingDialog()));
        } else {
            IntentHelper.startConnectActivity(this);
        }
    }

    private void admobLoaderAD() {
        // When the AD ad process may not run, the tunnel is stopped at once; otherwise
        // CleanDisconnectAdListener stops it after the ad flow.
        if (NewAdmobInterstitialLoaderAD.canRunAdmobProcessAD(this)) {
            NewAdmobInterstitialLoaderAD.loadAd(this, ApplicationHelper.getAdmobInterstitialAD(this), new CleanDisconnectAdListener(this, createLoadingDialog()));
        } else {
            disconnect();
        }
    }

    private Dialog createLoadingDialog() {
        // A new dialog is built for each ad flow. It is not cancelable, so only the ad listener's
        // dismiss calls remove it.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(DialogBinding.inflate(getLayoutInflater()).getRoot());
        dialog.setCancelable(false);
        return dialog;
    }

    private void onPermissionResult(ActivityResult result) {
        // Any result code other than RESULT_OK, including a cancel, counts as a refusal.
        onPermissionGotten(result.getResultCode() == Activity.RESULT_OK);
    }

}

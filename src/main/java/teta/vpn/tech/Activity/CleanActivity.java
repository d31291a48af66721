package teta.vpn.tech.Activity;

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

/**
 * Screen that drives the VPN connect, verify and disconnect cycle. Listener classes reach its
 * private state and steps through the static accessors below.
 */
public class CleanActivity extends ParentActivity {
    private String city, isp, org, country, countryCode;
    private String mainIsp, mainCountry;
    /**
     * When true, a disconnect is treated as a switch to the next server rather than a user stop.
     * The server-fetch success handler clears it, and so does the exit choice on the
     * server-not-found dialog.
     */
    boolean isTryingToGetNextServer = false;
    private ImageView btn_power, shareButtonMain;
    private LinearLayout lnl_bg;
    public RelativeLayout lnl_bg_gradient;
    private ImageView imgFlag;
    /**
     * Remaining verification attempts. The verification error handler decrements it and retries
     * only while it stays above zero.
     */
    public int retryNumber;
    private TextView txtState, txtInnerState, txtServer;
    private ProgressBar progressBar;
    public ProgressBar prg_server;
    public AnimationDrawable animationDrawable;
    private boolean isBCAdShowed = false;
    private ImageView btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7;
    private ImageView imgTypography;
    private int currentProgress = 0;

    /**
     * Must be registered as a field initializer. Result launchers have to be registered before the
     * activity is started.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::_lambda$new$0);

    private boolean isCheckingConnection = false;

    // Accessors used by the listener classes; the method bodies live in native code
    static native void access$000(CleanActivity activity);

    static native void access$100(CleanActivity activity);

    static native String access$1002(CleanActivity activity, String value);

    static native void access$1100(CleanActivity activity);

    static native boolean access$1202(CleanActivity activity, boolean value);

    static native void access$1300(CleanActivity activity);

    static native boolean access$1400(CleanActivity activity);

    static native boolean access$1402(CleanActivity activity, boolean value);

    static native void access$1500(CleanActivity activity);

    static native void access$1600(CleanActivity activity);

    static native TextView access$1700(CleanActivity activity);

    static native ImageView access$1800(CleanActivity activity);

    static native void access$200(CleanActivity activity);

    static native void access$300(CleanActivity activity);

    static native String access$400(CleanActivity activity);

    static native String access$402(CleanActivity activity, String value);

    static native String access$500(CleanActivity activity);

    static native String access$502(CleanActivity activity, String value);

    static native String access$602(CleanActivity activity, String value);

    static native String access$702(CleanActivity activity, String value);

    static native String access$800(CleanActivity activity);

    static native String access$802(CleanActivity activity, String value);

    static native String access$902(CleanActivity activity, String value);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void initializeApp();

    private native void setupVpnListeners();

    private native void setServerText(String serverName, String serverCode);

    private native void setClickListeners();

    private native void onVpnButtonClicked();

    private native void initializeUi();

    /**
     * Takes six resource ids, one per button state, in this order: remove, secondary, connecting,
     * connecting-start, connected, disconnected.
     */
    private native void setVpnButtonAnimations(int removeResId, int secondaryRes, int connectingRes, int connectingStartResId, int connectedResId, int disconnectedResId);

    private native void initializeUiState();

    private native void onPermissionGotten(boolean isFirstRun);

    private native void handlePermissionGranted();

    private native void onConnected();

    private native void onGetNewServer();

    private native void onConnecting();

    private native void onDisconnected();

    private native void handleNormalDisconnection(boolean autoDisconnect);

    private native boolean shouldStartDisconnectActivity(boolean autoDisconnect);

    private native void initializeViews();

    private native void onReadyForVerification();

    public native void verifyConnection();

    private native void onConnectionVerified();

    public native void getNetworkDetail();

    public native void onUserLeftWhileLoadingAdAd();

    private native void handleNextServerDisconnection();

    private native void onDisconnectConfirmed();

    public native void onUserLeftWhileLoadingAcAd();

    private native void onConnectionNotVerified();

    /**
     * Public because the verification timeout and the server-not-found retry dialog call it from
     * outside this class.
     */
    public native void sendFailLogToServerAndGetNewServer();

    public native void sendSuccessLogToServer();

    public native void disconnect();

    private native void requestPermission();

    private native void admobLoaderAC();

    private native void admobLoaderAD();

    private native void _lambda$new$0(ActivityResult result);

}

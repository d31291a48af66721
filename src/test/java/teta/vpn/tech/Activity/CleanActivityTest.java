/*
 * Robolectric tests drive CleanActivity's connect flow end to end against a local BackendServer
 * from TestHost. setUp resets the static server flags and the VPN state, and grants the VPN
 * permission by default. It then fetches the general-app reply from the backend and saves its
 * first server and settings with ModelSaver, as the splash would. Only then is the activity built,
 * so it shows the saved server from the start. Tests press the power button, wait in real time
 * with TestHost.waitFor, and check the started screen, the VPN state, the state text and the
 * requests the backend recorded. backend.fail and heal make a host unreachable so verification
 * fails on purpose.
 */
package teta.vpn.tech.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrelio.org.R;
import com.pelrelio.org.util.Utils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.GeneralAppApi.GetGeneralAppDetails;
import teta.vpn.tech.NewHelper.VpnConditionManagerNew;
import teta.vpn.tech.TestHost;
import teta.vpn.tech.helper.ConnectToServerChecker;
import teta.vpn.tech.helper.ModelSaver;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {
    /**
     * Records every request, so tests can look for paths and JSON bodies afterwards.
     */
    private BackendServer backend;
    private CleanActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHost.backend();
        TestHost.startProcess();
        // These flags are static and persist across tests in one process, so each is reset here.
        MainApplication.isUserPresent = true;
        ConnectToServerChecker.isConnectedToAdServer = false;
        ConnectToServerChecker.isConnectedToNormalServer = false;
        // A null prepare result makes VpnService.prepare return null, which PermissionHelper
        // treats as permission granted.
        ShadowVpnService.setPrepareResult(null);
        Application app = RuntimeEnvironment.getApplication();
        // The VPN state is static: both state managers start from "disconnected".
        Utils.INSTANCE.stopVService(app);
        // Waits up to 1000 ms for the stop to take effect before anything is saved.
        TestHost.waitFor(() -> !VpnConditionManagerNew.isConnected(), 1000);
        // What the splash saves: the first server and the settings as the backend serves them.
        try (InputStream in = new URL("http://api-one.example/api/getgeneralapp/ghost/isp/op").openStream()) {
            GetGeneralAppDetails.Data data = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    GetGeneralAppDetails.class).getData();
            ModelSaver.saveServer(app, data.getServerDTO());
            ModelSaver.saveAppSetting(app, data.getAppSettingDTO());
        }
        // setup runs create, start and resume, after the saves, so the activity reads them as it
        // starts.
        activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pressPower() {
        activity.findViewById(R.id.rltVpnButton).performClick();
    }

    private boolean connectedScreenOpened() {
        // peek leaves the intent queued, so repeated polling in waitFor can still see it.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(ConnectedActivity.class.getName());
    }

    /**
     * A null serverId matches any request with that method and path; otherwise the JSON body's
     * ServerId must match too.
     */
    private boolean requested(String method, String path, String serverId) {
        return backend.requests().stream().anyMatch(r -> r.method.equals(method) && r.path.equals(path)
                && (serverId == null || r.json().get("ServerId").getAsString().equals(serverId)));
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void connectVerifiesAndOpensConnectedScreen() {
        // The first saved server is shown before any connection.
        assertEquals("Germany #101", text(R.id.txtServer));
        // A non-null prepare intent makes the app ask the system for permission first.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        pressPower();
        // The system asks for the VPN permission; the user grants it.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.net.vpn.PREPARE", ask.getAction());
        // No tunnel yet: connecting waits for the permission result.
        assertFalse(VpnConditionManagerNew.isConnected());
        ShadowVpnService.setPrepareResult(null);
        // prepare now returns null, so the result path finds permission granted and goes on to
        // connect.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(TestHost.waitFor(this::connectedScreenOpened, 10000));
        assertTrue(VpnConditionManagerNew.isConnected());
        assertTrue(ConnectToServerChecker.isConnectedToNormalServer);
        assertEquals(activity.getString(R.string.txt_connected_1), text(R.id.txtState));
        // The generate_204 request shows the tunnel was checked before success was reported.
        assertTrue(requested("GET", "/generate_204", null));
        // The success log carries 101, the server that connected; it is sent asynchronously, hence
        // the wait.
        assertTrue(TestHost.waitFor(() -> requested("POST", "/api/SuccessServer", "101"), 5000));
    }

    @Test
    public void failedVerificationReportsServerAndConnectsToNext() {
        // The verification host is unreachable, so the first server's check fails.
        backend.fail("connectivity.example");
        pressPower();
        // After 101 fails, the next server, 102, is shown.
        assertTrue(TestHost.waitFor(() -> text(R.id.txtServer).equals("Netherlands #102"), 10000));
        BackendServer.Req report = backend.requests().stream().filter(r -> r.path.equals("/api/FailedServer")).findFirst().get();
        // The report carries the server that failed and the IP lookup's fields.
        assertEquals("101", report.json().get("ServerId").getAsString());
        assertEquals("Frankfurt am Main", report.json().get("city").getAsString());
        assertEquals("Hesse,Frankfurt am Main", report.json().get("country").getAsString());
        // Cleared once the next server is in place.
        assertFalse(activity.isTryingToGetNextServer);
        // Healing lets the next check pass without another press.
        backend.heal("connectivity.example");
        assertTrue(TestHost.waitFor(this::connectedScreenOpened, 10000));
        assertTrue(VpnConditionManagerNew.isConnected());
    }

    @Test
    public void noServerLeftOffersRetryOrExit() {
        backend.fail("connectivity.example");
        pressPower();
        // Every server fails in turn; 30 s leaves room for all the attempts before the dialog with
        // an exit button appears.
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit) != null, 30000));
        // The last server tried, 103, stays on screen, and its failure is reported too.
        assertEquals("United States #103", text(R.id.txtServer));
        assertTrue(requested("POST", "/api/FailedServer", "103"));
        assertFalse(VpnConditionManagerNew.isConnected());
        // Exit finishes the activity instead of retrying.
        click(ShadowDialog.getLatestDialog(), R.id.txt_exit);
        assertFalse(activity.isTryingToGetNextServer);
        assertTrue(activity.isFinishing());
        assertFalse(connectedScreenOpened());
    }

    @Test
    public void confirmedDisconnectStopsVpn() {
        pressPower();
        assertTrue(TestHost.waitFor(this::connectedScreenOpened, 10000));
        // A second press while connected asks for confirmation instead of stopping at once.
        pressPower();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        click(confirm, R.id.txt_yes);
        assertTrue(TestHost.waitFor(() -> !VpnConditionManagerNew.isConnected(), 5000));
        // Waits a fixed 200 ms so callbacks after the stop can clear the flag and update the text.
        TestHost.waitFor(() -> false, 200);
        assertFalse(ConnectToServerChecker.isConnectedToNormalServer);
        assertEquals(activity.getString(R.string.txt_tap_to_connect), text(R.id.txtState));
    }

    @Test
    public void noInternetShowsNetworkErrorWhoseRetryConnects() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, InternetChecker reports offline, so pressing shows the error
        // instead of starting.
        shadowOf(cm).setActiveNetworkInfo(null);
        pressPower();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // A 300 ms pause shows that no connection starts in the background.
        TestHost.waitFor(() -> false, 300);
        assertFalse(VpnConditionManagerNew.isConnected());
        // The network is restored before the retry, which then runs the normal connect.
        shadowOf(cm).setActiveNetworkInfo(network);
        // The restart button on the network-error dialog acts as the retry.
        click(error, R.id.txt_restart_app);
        assertTrue(TestHost.waitFor(this::connectedScreenOpened, 10000));
        assertTrue(VpnConditionManagerNew.isConnected());
    }
}

/*
 * Drives the splash screen under Robolectric against the test backend and checks where it leads
 * and which requests it sends. Static VPN and connection state outlives each test in the JVM, so
 * setUp resets it before every test. Each test polls until the asynchronous work has started the
 * next activity or shown a dialog. Requests are then counted by method and path prefix on one
 * settings host.
 */
package teta.vpn.tech.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import backend.BackendServer;
import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.TestHost;
import teta.vpn.tech.NewHelper.VpnConditionManagerNew;
import teta.vpn.tech.helper.ConnectToServerChecker;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        // Exit paths call System.exit; the user stays present. The VPN state is static per JVM.
        MainApplication.isUserPresent = true;
        ConnectToServerChecker.isConnectedToAdServer = false;
        ConnectToServerChecker.isConnectedToNormalServer = false;
        VpnConditionManager.CURRENT_CONDITION = VpnConditionManager.CONDITION_DISCONNECTED;
        VpnConditionManager.setOnStatesChangeListener(null);
        VpnConditionManagerNew.setOnStatesChangeListener(null);
        backend = TestHost.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private SplashActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Peeks rather than pops, so repeated calls inside waitFor and the assertion after it see the
     * same intent; null means nothing has started yet.
     */
    private static String next(SplashActivity activity) {
        Intent started = shadowOf(activity).peekNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /**
     * Only api-one.example is counted; a prefix such as "/api/getgeneralapp/" matches every
     * settings attempt whatever segments follow it.
     */
    private long requests(String method, String pathPrefix) {
        return backend.requests().stream()
                .filter(r -> r.method.equals(method) && r.host.equals("api-one.example") && r.path.startsWith(pathPrefix)).count();
    }

    @Test
    public void startedByIntentReachesCleanActivity() {
        SplashActivity activity = start();
        assertTrue(TestHost.waitFor(() -> next(activity) != null, 15000));
        assertEquals(CleanActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        // One settings request, under the path a successful lookup produces; compare
        // "/ghost/null/" after a failed lookup.
        assertEquals(1, requests("GET", "/api/getgeneralapp/ghost/Example_Telecom/"));
    }

    @Test
    public void settingsFailingPastRetryNumberShowRetryDialogWhoseRetryRequestsAgain() {
        backend.fail("api-one.example");
        SplashActivity activity = start();
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 15000));
        // Three failed attempts precede the dialog; healing the host before the tap lets the
        // fourth attempt, sent by the positive button, succeed and lead on.
        assertEquals(3, requests("GET", "/api/getgeneralapp/"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        backend.heal("api-one.example");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.waitFor(() -> next(activity) != null, 15000));
        assertEquals(4, requests("GET", "/api/getgeneralapp/"));
        assertEquals(CleanActivity.class.getName(), next(activity));
    }

    @Test
    public void adServerCheckTimingOutSendsFailLogAndMovesOn() {
        // With a null prepare result VpnService.prepare reports consent as already given, so the
        // splash can bring up a tunnel with no consent screen.
        ShadowVpnService.setPrepareResult(null);
        backend.lookupAs("198.51.100.7");
        backend.setting("adServerAllowed", true);
        // The check's timeout is the splash timeout: 0 s ends it before the check can answer.
        backend.setting("splashTimeOut", 0);
        SplashActivity activity = start();
        assertTrue(TestHost.waitFor(() -> next(activity) != null, 20000));
        assertEquals(CleanActivity.class.getName(), next(activity));
        assertEquals(1, requests("POST", "/api/FailedServer"));
        assertEquals(0, requests("POST", "/api/SuccessServer"));
        // The connectivity URL was still reached, yet the fail log was sent and no tunnel is up
        // afterwards.
        assertTrue(backend.requests().stream().anyMatch(r -> r.host.equals("connectivity.example")));
        assertFalse(VpnConditionManager.isConnected());
    }

    @Test
    public void failedOrUnreadableLookupStillFetchesTheSettings() {
        // An address the lookup does not know: "status":"fail", with no ISP or country code.
        backend.lookupAs("203.0.113.9");
        SplashActivity activity = start();
        assertTrue(TestHost.waitFor(() -> next(activity) != null, 15000));
        assertEquals(1, requests("GET", "/api/getgeneralapp/ghost/null/"));

        // A page that is not lookup JSON, fed straight to the listener, must still cause a second
        // settings fetch on top of the one from start.
        new SplashNetworkDetailsListener(activity).onResponse("<html>Sign in to the network</html>");
        assertTrue(TestHost.waitFor(() -> requests("GET", "/api/getgeneralapp/") == 2, 5000));
    }

    @Test
    public void adServerCheckTimingOutAfterTheTunnelDroppedStillSendsFailLogAndMovesOn() {
        SplashActivity activity = start();
        assertTrue(TestHost.waitFor(() -> next(activity) != null, 15000));
        // Pops the start already recorded, so next() only sees one made by the timeout runnable.
        shadowOf(activity).getNextStartedActivity();

        // Running the timeout after the flow has finished, with no tunnel up, must still send one
        // fail log and start the main screen again.
        new SplashCheckTimeoutRunnable(activity).run();
        assertTrue(TestHost.waitFor(() -> next(activity) != null, 5000));
        assertEquals(CleanActivity.class.getName(), next(activity));
        assertEquals(1, requests("POST", "/api/FailedServer"));
    }
}

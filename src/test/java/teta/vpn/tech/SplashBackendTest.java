/*
 * Runs both splash screens, this package's and the one under dev.dev7.example, end to end against
 * the scripted backend. Tests assert which hosts get requests, what ModelSaver stores, which
 * dialogs appear and that the main screen opens once. setUp clears listeners and the tunnel kept
 * in statics from earlier tests. Results are awaited by polling: opens() drains the
 * started-activity queue until the wanted class shows, and count() matches recorded requests by
 * prefix.
 */
package teta.vpn.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.pelrelio.org.R;
import com.pelrelio.org.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVpnService;

import backend.BackendServer;
import teta.vpn.tech.Activity.CleanActivity;
import teta.vpn.tech.Activity.CleanSplashActivity;
import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.NewHelper.VpnConditionManagerNew;
import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.ConnectToServerChecker;
import teta.vpn.tech.helper.ModelSaver;

@RunWith(RobolectricTestRunner.class)
public class SplashBackendTest {
    private static final String[] MIRRORS = {"api-one.example", "api-two.example", "api-three.example"};
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = TestHost.backend();
        TestHost.startProcess();
        app = RuntimeEnvironment.getApplication();
        // A null prepare result means VPN consent counts as given, so flows that bring up the
        // tunnel run with no consent screen.
        ShadowVpnService.setPrepareResult(null);
        MainApplication.isUserPresent = true;
        // Statics outlive a test's application: no listener of an earlier screen, no tunnel up.
        VpnConditionManager.setOnStatesChangeListener(null);
        VpnConditionManagerNew.setOnStatesChangeListener(null);
        Utils.INSTANCE.stopVService(app);
        TestHost.waitFor(() -> false, 100);
        ConnectToServerChecker.isConnectedToAdServer = false;
    }

    private Activity start(Class<? extends Activity> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    private boolean opens(Class<?> cls) {
        return TestHost.waitFor(() -> {
            // Starts of other classes are consumed while polling, so a later
            // getNextStartedActivity only sees starts made after the match.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return true;
            }
            return false;
        }, 20000);
    }

    private long count(String request) {
        // Matches the request's string form, which begins with method then host and path, e.g.
        // "GET ip-api.com/json/" or "CONNECT raw.githubusercontent.com:443".
        return backend.requests().stream().filter(r -> r.toString().startsWith(request)).count();
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void splashSavesTheFirstMirrorsAnswerAndOpensTheMainScreen() {
        // Only the first mirror fails, so the saved settings come from another mirror.
        backend.fail("api-one.example");
        Activity splash = start(CleanSplashActivity.class);
        assertTrue(opens(CleanActivity.class));
        assertEquals(1, count("GET ip-api.com/json/"));
        // Each settings request went through a TLS tunnel (a mirror that lost the race may be cancelled).
        assertTrue(count("CONNECT api-") >= count("GET api-"));
        assertEquals("101", ModelSaver.getServer(app).getId());
        assertEquals("201", ModelSaver.getAdServer(app).getId());
        assertEquals("http://connectivity.example/generate_204", ModelSaver.getAppSetting(app).getUrl());
        assertTrue(splash.isFinishing());
        TestHost.waitFor(() -> false, 500);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void everyMirrorFailingRetriesThenTheNetworkErrorDialogFetchesAgain() {
        for (String m : MIRRORS) backend.fail(m);
        start(CleanSplashActivity.class);
        assertTrue(TestHost.waitFor(() -> dialog() != null, 20000));
        // Six settings requests over the three failing mirrors precede the dialog; all mirrors are
        // healed before the restart tap so the next fetch succeeds.
        assertEquals(6, count("GET api-"));
        for (String m : MIRRORS) backend.heal(m);
        dialog().findViewById(R.id.txt_restart_app).performClick();
        assertTrue(opens(CleanActivity.class));
        assertEquals("101", ModelSaver.getServer(app).getId());
    }

    @Test
    public void anotherVpnConnectedShowsItsDialogAndNoLeaves() {
        // Registers a connected VPN network, so the splash finds another VPN already active.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_VPN,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0,
                        true, NetworkInfo.State.CONNECTED));
        Activity splash = start(CleanSplashActivity.class);
        assertTrue(TestHost.waitFor(() -> dialog() != null, 5000));
        dialog().findViewById(R.id.txt_no).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(0, count("GET ip-api.com/json/"));
    }

    @Test
    public void otherVersionSplashFallsBackPastTheFailedDomainList() {
        backend.fail("raw.githubusercontent.com");
        backend.fail("primary-api.example");
        backend.fail("backup-api.example");
        // With the domain-list host and two API hosts failing, the settings must come from
        // fallback-api.example, reached once through a TLS CONNECT.
        start(dev.dev7.example.CleanSplashActivity.class);
        assertTrue(opens(CleanActivity.class));
        // This CONNECT may be recorded after the main screen opens, so it is polled rather than
        // asserted at once.
        assertTrue(TestHost.waitFor(() -> count("CONNECT raw.githubusercontent.com:443") == 1, 5000));
        assertEquals(1, count("CONNECT fallback-api.example:443"));
        assertEquals(1, count("GET fallback-api.example/api/getgeneralapp/ghost/Example_Telecom/"));
    }

    @Test
    public void iranianLookupConnectsTheAdServerVerifiesItAndLogsSuccess() {
        backend.lookupAs("198.51.100.7");
        backend.setting("adServerAllowed", true);
        start(CleanSplashActivity.class);
        assertTrue(opens(CleanActivity.class));
        // The lookup of this address makes the app mark the user Iranian, which together with
        // adServerAllowed leads it to connect the ad server.
        assertTrue(ApplicationHelper.getIsIranian(app));
        assertTrue(VpnConditionManager.isConnected() && ConnectToServerChecker.isConnectedToAdServer);
        // One request to the connectivity URL checks the tunnel; the success log is polled, and
        // its ServerId must be 201, the ad server id.
        assertEquals(1, count("GET connectivity.example/generate_204"));
        assertTrue(TestHost.waitFor(() -> count("POST api-one.example/api/SuccessServer {") == 1, 5000));
        assertEquals("201", backend.requests().stream().filter(r -> r.path.equals("/api/SuccessServer"))
                .findFirst().get().json().get("ServerId").getAsString());
    }

    @Test
    public void failedLookupStillFetchesTheSettingsInBothSplashes() {
        // An address the lookup does not know: "status":"fail", with no ISP or country code.
        backend.lookupAs("203.0.113.9");
        // Both splashes run in one test; hosts tell their fetches apart: api- mirrors for the
        // first, other hosts for the second.
        start(CleanSplashActivity.class);
        assertTrue(opens(CleanActivity.class));
        assertTrue(backend.requests().stream().anyMatch(r -> r.host.startsWith("api-") && r.path.startsWith("/api/getgeneralapp/ghost/null/")));
        start(dev.dev7.example.CleanSplashActivity.class);
        assertTrue(opens(CleanActivity.class));
        assertTrue(backend.requests().stream().anyMatch(r -> !r.host.startsWith("api-") && r.path.startsWith("/api/getgeneralapp/ghost/null/")));
    }

    @Test
    public void consentFormErrorOpensTheMainScreenOnce() {
        // Makes the consent form report an error; the finally block clears it so later tests get a
        // working form.
        UserMessagingPlatform.setTestFormError(new FormError(1, "Form unavailable."));
        try {
            start(CleanSplashActivity.class);
            assertTrue(opens(CleanActivity.class));
            // Half a second with no further start shows the error path opened the main screen only
            // once.
            TestHost.waitFor(() -> false, 500);
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            UserMessagingPlatform.setTestFormError(null);
        }
    }

    @Test
    public void otherVersionSplashShowsTheErrorDialogWhenTheDomainListsUrlsFailToo() {
        // With the API hosts and both mirror hosts failing, the dialog appears and at least two
        // requests reach the mirror hosts.
        for (String h : new String[]{"primary-api.example", "backup-api.example", "fallback-api.example",
                "mirror-one.example", "mirror-two.example"}) backend.fail(h);
        start(dev.dev7.example.CleanSplashActivity.class);
        assertTrue(TestHost.waitFor(() -> dialog() != null, 20000));
        assertTrue(TestHost.waitFor(() -> count("GET mirror-") >= 2, 5000));
    }
}

/*
 * Robolectric tests for VpnConditionManager and its wrapper VpnConditionManagerNew. setUp stops
 * any tunnel an earlier test left and drains the main looper, so a pending state change is handled
 * before new listeners are installed. It then puts listeners on both managers that append to one
 * shared events list, so each test can assert the exact order of callbacks. Time moves only when
 * the main looper is idled. Process lifecycle events are pushed straight into
 * ProcessLifecycleOwner's registry to go to the background and back.
 */
package com.belvetec.ang.helper.VpnHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;

import com.google.gson.JsonSyntaxException;
import com.pelrelio.org.util.MmkvManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import libv2ray.V2RayCore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.NewHelper.ConditionListenerNew;
import teta.vpn.tech.NewHelper.VpnConditionManagerNew;
import teta.vpn.tech.TestHost;
import teta.vpn.tech.helper.ConnectToServerChecker;

@RunWith(RobolectricTestRunner.class)
public class VpnLayerTest {
    /**
     * Minimal config: one freedom outbound, plus a DNS address that later marks the stored config
     * as this one.
     */
    private static final String CONFIG = "{\"outbounds\":[{\"protocol\":\"freedom\"}],\"dns\":{\"servers\":[\"1.1.1.1\"]}}";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Listeners of both managers append here, so one list shows the order across managers.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Manager state is static and survives between tests, so each test starts stopped;
        // listeners come after the idle so the stop is not recorded.
        VpnConditionManager.StopVpn(app);
        idle(0);
        VpnConditionManager.setOnStatesChangeListener(new ConditionListener() {
            public void onConnected() { events.add("connected"); }
            public void onDisConnected() { events.add("disconnected"); }
        });
        VpnConditionManagerNew.setOnStatesChangeListener(new ConditionListenerNew() {
            public void onConnected() { events.add("new connected"); }
            public void onConnecting() { events.add("new connecting"); }
            public void onDisconnected() { events.add("new disconnected"); }
        });
    }

    private void idle(long ms) {
        // Runs main-looper tasks due within ms of virtual time; idle(0) runs only what is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void process(Lifecycle.Event event) {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(event);
    }

    @Test
    public void startConnectsAndEachListenerFiresOnce() {
        VpnConditionManagerNew.StartVpn(app, CONFIG, null);
        VpnConditionManagerNew.StartVpn(app, CONFIG, null);
        idle(0);
        // Two connecting events, one per call, but one connected each, because the repeated
        // connected state is filtered out.
        assertEquals(Arrays.asList("new connecting", "new connecting", "connected", "new connected"), events);
        assertTrue(VpnConditionManagerNew.isConnected());
        // The selected server's stored config contains the DNS address, so the passed config was
        // saved.
        String stored = MmkvManager.INSTANCE.decodeServerConfig(MmkvManager.INSTANCE.getSelectServer()).getFullConfig().toJson();
        assertTrue(stored.contains("1.1.1.1"));
    }

    @Test
    public void stopDisconnects() {
        VpnConditionManager.StartVpn(app, CONFIG, null);
        idle(0);
        // Stopping through the wrapper reaches the underlying manager, so both listeners report
        // the change.
        VpnConditionManagerNew.StopVpn(app);
        idle(0);
        assertEquals(Arrays.asList("connected", "new connected", "disconnected", "new disconnected"), events);
        // Both the manager's state and the native core must be stopped.
        assertFalse(VpnConditionManager.isConnected() || V2RayCore.isRunning());
    }

    @Test
    public void invalidConfigThrowsBeforeAnythingIsStored() {
        // Malformed JSON fails synchronously, inside the StartVpn call itself.
        assertThrows(JsonSyntaxException.class, () -> VpnConditionManager.StartVpn(app, "{\"outbounds\":[1", null));
        idle(0);
        // The parse failure comes before any storage, so no server selection is left behind.
        assertNull(MmkvManager.INSTANCE.getSelectServer());
        assertFalse(V2RayCore.isRunning());
        assertTrue(events.isEmpty());
    }

    @Test
    public void bypassSetIsWrittenToPreferencesAndMmkv() {
        // Compared as sets, because preference string sets keep no order.
        HashSet<String> apps = new HashSet<>(Arrays.asList("a.b", "c.d"));
        VpnConditionManager.StartVpn(app, CONFIG, new ArrayList<>(apps));
        // The list is written to both the default preferences and the mmkv.SETTING file, and
        // bypass mode is switched on.
        assertEquals(apps, PreferenceManager.getDefaultSharedPreferences(app).getStringSet("pref_per_app_proxy_set", null));
        assertEquals(apps, app.getSharedPreferences("mmkv.SETTING", 0).getStringSet("pref_per_app_proxy_set", null));
        assertTrue(app.getSharedPreferences("mmkv.SETTING", 0).getBoolean("pref_bypass_apps", false));
    }

    @Test
    public void backgroundAndBackFlipsUserPresent() {
        TestHost.startProcess();
        process(Lifecycle.Event.ON_START);
        // ON_STOP means the app left the foreground, and the flag follows it.
        process(Lifecycle.Event.ON_STOP);
        assertFalse(MainApplication.isUserPresent);
        process(Lifecycle.Event.ON_START);
        assertTrue(MainApplication.isUserPresent);
    }

    @Test
    public void adServerTunnelStopsOnlyWhenAwayPastSplashTimeout() {
        VpnConditionManager.StartVpn(app, CONFIG, null);
        idle(0);
        // Marks the running tunnel as the ad server's, the only case the background timer stops.
        ConnectToServerChecker.isConnectedToAdServer = true;
        process(Lifecycle.Event.ON_START);
        process(Lifecycle.Event.ON_STOP);
        // Away for 4 s, then back: returning cancels the pending stop.
        idle(4000);
        process(Lifecycle.Event.ON_START);
        // 4 s plus 2 s is past the 5.1 s wait used below, so a stop that was not cancelled would
        // already have run.
        idle(2000);
        assertTrue(VpnConditionManager.isConnected());
        process(Lifecycle.Event.ON_STOP);
        // Just past the timeout while away, the stop runs and clears the ad-server flag.
        idle(5100);
        assertFalse(VpnConditionManager.isConnected() || ConnectToServerChecker.isConnectedToAdServer);
        // Back in the foreground, so the lifecycle state does not carry over to other tests.
        process(Lifecycle.Event.ON_START);
    }
}

/*
 * Exercises the interstitial loaders under Robolectric, recording each listener callback in order.
 * The main looper is advanced by whole seconds so that loads, timeouts and closes fire. Settings
 * are saved as JSON through ModelSaver before a loader reads them. MobileAds.setTestFill decides
 * whether a load gets an ad, and tearDown clears it so no fill carries into the next test.
 */
package teta.vpn.tech.NewAdmobLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import teta.vpn.tech.AdmobLoader.AcAdmobLoader;
import teta.vpn.tech.AdmobLoader.AdAdmobLoader;
import teta.vpn.tech.AdmobLoader.AdmobManager;
import teta.vpn.tech.AdmobLoader.BcAdmobLoader;
import teta.vpn.tech.AdmobLoader.InterstitialAdLoaderPreTwo;
import teta.vpn.tech.AdmobLoader.SpAdmobLoader;
import teta.vpn.tech.GeneralAppApi.GetAppSetting;
import teta.vpn.tech.helper.ModelSaver;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    /**
     * Callback names in arrival order, compared whole, so any missing, extra or repeated call
     * fails the test.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final NewAdmobInterstitialListener recorder = new NewAdmobInterstitialListener() {
        public void onLoadingStart() { events.add("start"); }
        public void onLoaded() { events.add("loaded"); }
        public void onAdClosed() { events.add("closed"); }
        public void onFailedToLoad(LoadAdError e) { events.add("failed"); }
        public void onAdFailedToShowFullScreenContent() { events.add("showFailed"); }
        public void onTimeOut() { events.add("timeout"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        MobileAds.setTestFill(false);
    }

    private void settings(String json) {
        // Gson parses leniently here, accepting unquoted keys and single-quoted strings; fields
        // left out keep their defaults.
        ModelSaver.saveAppSetting(activity, new Gson().fromJson(json, GetAppSetting.class));
    }

    private static void idle(long seconds) {
        // Runs queued main-looper tasks while moving the clock forward, which is what fires
        // delayed timeouts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void spLoaderRunsOnlyWhenAllowedAndReportsLoadThenClose() {
        settings("{admobActive:true,admobAppId:'app',interSP:'sp',spAllowed:false}");
        assertFalse(NewAdmobInterstitialLoaderSP.canRunAdmobProcessSP(activity));
        settings("{admobActive:true,admobAppId:'app',interSP:'sp',spAllowed:true}");
        assertTrue(NewAdmobInterstitialLoaderSP.canRunAdmobProcessSP(activity));

        MobileAds.setTestFill(true);
        NewAdmobInterstitialLoaderSP.loadAd(activity, "sp", recorder);
        idle(1);
        NewAdmobInterstitialLoaderSP.showAd(activity);
        // With test fill, the shown ad is expected to close within the idled time, giving the
        // closed event.
        idle(10);
        assertEquals(Arrays.asList("start", "loaded", "closed"), events);
    }

    @Test
    public void newLoaderReportsOnlyTheFirstOfFailureAndTimeout() {
        NewAdmobInterstitialLoaderAD.loadAd(activity, "ad", recorder);
        idle(10);
        // With no fill the load fails, and no timeout follows even after 10 s: only the first of
        // the two is reported.
        assertEquals(Arrays.asList("start", "failed"), events);

        // A zero timeout fires before the fill arrives; the late ad is dropped and never shown.
        events.clear();
        // This loader takes its timeout from splashTimeOut in the saved settings.
        settings("{splashTimeOut:0}");
        MobileAds.setTestFill(true);
        NewAdmobInterstitialLoaderAC.loadAd(activity, "ac", recorder);
        idle(10);
        NewAdmobInterstitialLoaderAC.showAd(activity);
        idle(10);
        assertEquals(Arrays.asList("start", "timeout"), events);
    }

    @Test
    public void bcAdIsReadyOnlyAfterFillAndUntilShown() {
        MobileAds.setTestFill(true);
        NewAdmobInterstitialLoaderBC.loadAd(activity, "bc");
        // Loading is asynchronous: readiness is false right after loadAd and true only once the
        // looper has run.
        assertFalse(NewAdmobInterstitialLoaderBC.isAdReady());
        idle(1);
        assertTrue(NewAdmobInterstitialLoaderBC.isAdReady());

        NewAdmobInterstitialLoaderBC.showAd(activity, () -> events.add("bcClosed"));
        // Showing consumes the ad at once, before its close callback runs.
        assertFalse(NewAdmobInterstitialLoaderBC.isAdReady());
        idle(1);
        assertEquals(Arrays.asList("bcClosed"), events);
    }

    @Test
    public void preTwoMakesForeignReadyAndClosesThroughTheManager() {
        assertFalse(AdmobManager.isForeignReadyToShow());
        MobileAds.setTestFill(true);
        InterstitialAdLoaderPreTwo.setActivity(activity, "p2", null);
        InterstitialAdLoaderPreTwo.load();
        idle(1);
        // The PreTwo loader's ad shows up as ready through AdmobManager.isForeignReadyToShow.
        assertTrue(AdmobManager.isForeignReadyToShow());

        AdmobManager.showForeignInterstitial(() -> events.add("foreignClosed"), activity);
        idle(1);
        assertEquals(Arrays.asList("foreignClosed"), events);
        assertFalse(AdmobManager.isForeignReadyToShow());
    }

    @Test
    public void showHelpersWithNoLoadedAdOnlyLogIt() {
        // With no ad loaded and a null callback, each call must simply return without throwing;
        // there is nothing else to assert.
        AdAdmobLoader.fullScreenCallBack(activity, null);
        AcAdmobLoader.fullScreenCallBack(activity, null);
        SpAdmobLoader.fullScreenCallBack(activity, null);
    }

    @Test
    public void bcAdFailingToShowClosesForTheWaitingCallerAndIsNoLongerReady() {
        MobileAds.setTestFill(true);
        BcAdmobLoader.setActivity(activity, "bc", null);
        BcAdmobLoader.load();
        idle(1);
        assertTrue(AdmobManager.isForeignReadyToShow());

        // Finishing the activity first makes the show fail, yet the waiting closure is still
        // called once and the ad stops counting as ready.
        activity.finish();
        AdmobManager.showForeignInterstitial(() -> events.add("foreignClosed"), activity);
        idle(1);
        assertEquals(Arrays.asList("foreignClosed"), events);
        assertFalse(AdmobManager.isForeignReadyToShow());
    }
}

/*
 * Runs a loop in 20 ms steps, each letting the app work for that time and then looking for a new
 * start, a consent request, or changed screen texts. A start of one of the app's own activities
 * replaces the current screen. A VPN consent request gets an OK result. Otherwise the texts are
 * compared with the previous step to decide when to print and when to tap. The screen field holds
 * the controller on view, and the text and lookup helpers read it together with the latest showing
 * dialog.
 */
package teta.vpn.tech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.VpnService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import teta.vpn.tech.Application.MainApplication;

/**
 * The start command (README): runs the app from its launcher with Robolectric as host against the
 * backend stand-in, brings up each activity it starts, prints each screen's visible texts once idle
 * and taps the view ids given in -Dtaps=a,b in order, each once it shows on an idle screen; the
 * system VPN consent screen is answered "allowed". Stops when idle and done, or after -Dseconds.
 * Not a test (surefire's default includes skip it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private Application app;
    private ActivityController<? extends Activity> screen;

    @Test
    public void run() throws Exception {
        TestHost.backend();
        TestHost.startProcess();
        app = RuntimeEnvironment.getApplication();
        // Splitting an empty property gives one empty string, which removeIf drops, so no taps
        // means an empty list.
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.removeIf(String::isEmpty);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String shown = "", seen = "";
        // limit is in ms and defaults to 120 s; stable is how many ms the texts have stayed
        // unchanged.
        long limit = Long.getLong("seconds", 120) * 1000, stable = 0;
        for (long t = 0; t < limit; t += 20) {
            if (next != null) {
                // Prints the outgoing screen's texts if they changed since last printed, so its
                // final state is not lost at the switch.
                if (screen != null && !texts().equals(shown)) System.out.print(texts());
                ActivityController<? extends Activity> prev = screen;
                // The old activity is paused before the new one is created and only stopped
                // afterwards, as in a normal switch; it is destroyed only if it was finishing.
                if (prev != null) prev.pause();
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup();
                if (prev != null && prev.get().isFinishing()) prev.stop().destroy();
                else if (prev != null) prev.stop();
                System.out.println("== " + screen.get().getClass().getName());
                next = null;
                shown = "";
            }
            MainApplication.isUserPresent = true;
            // A condition that never holds makes waitFor just let 20 ms of app work pass.
            TestHost.waitFor(() -> false, 20);
            ShadowActivity.IntentForResult asked = shadowOf(screen.get()).getNextStartedActivityForResult();
            Intent started = shadowOf(app).getNextStartedActivity();
            Intent consent = VpnService.prepare(app);
            // filterEquals ignores extras; after setPrepareResult(null) prepare returns null, so
            // the same consent is not answered twice.
            if (asked != null && consent != null && asked.intent.filterEquals(consent)) {
                System.out.println("-- VPN consent screen: allowed");
                ShadowVpnService.setPrepareResult(null);
                shadowOf(screen.get()).receiveResult(asked.intent, Activity.RESULT_OK, null);
                continue;
            }
            if (started != null && ours(started)) {
                next = started;
                continue;
            } else if (started != null) {
                System.out.println("-- intent " + started);
            }
            if (screen.get().isFinishing()) {
                System.out.println("== closed " + screen.get().getClass().getName());
                return;
            }
            String texts = texts();
            // Example: texts unchanged for 50 steps reach 1000 ms and are printed; 75 steps allow
            // the next tap; a tap resets to 0 so the reaction prints before another tap; 250
            // unchanged steps with no tap found end the run.
            stable = texts.equals(seen) ? stable + 20 : 0;
            seen = texts;
            if (stable >= 1000 && !texts.equals(shown)) System.out.print(shown = texts);
            View v = stable >= 1500 && !taps.isEmpty() ? find(taps.get(0)) : null;
            if (v != null) {
                System.out.println("-- tap " + taps.remove(0));
                v.performClick();
                stable = 0;
            } else if (stable >= 5000) {
                return;
            }
        }
    }

    private boolean ours(Intent i) {
        // Intents without an explicit component, such as ones for other apps, are printed instead
        // of opened.
        return i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName());
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View find(String id) {
        int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
        // A showing dialog is searched first, so an id present both in it and behind it resolves
        // to the dialog's view.
        View v = dialog() == null ? null : dialog().findViewById(res);
        return v != null ? v : screen.get().findViewById(res);
    }

    private String texts() {
        StringBuilder b = new StringBuilder();
        walk(screen.get().getWindow().getDecorView(), b);
        if (dialog() != null) {
            b.append("   [dialog]\n");
            walk(dialog().getWindow().getDecorView(), b);
        }
        return b.toString();
    }

    private void walk(View v, StringBuilder b) {
        if (v == null || !v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String name = v.getId() == View.NO_ID ? "" : app.getResources().getResourceEntryName(v.getId()) + ": ";
            b.append("   ").append(name).append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), b);
        }
    }
}

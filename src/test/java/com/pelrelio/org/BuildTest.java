/*
 * Runs under Robolectric, which builds the application class named in the manifest. Each generated
 * view binding is then inflated with the application's inflater, and one view from each is
 * checked. A layout that cannot inflate, or lacks the id its binding expects, makes the test fail.
 * The last check confirms the update dialog's root view carries the layoutRoot id.
 */
package com.pelrelio.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.pelrelio.org.databinding.ActivityConnectedBinding;
import com.pelrelio.org.databinding.ActivityGhostCleanBinding;
import com.pelrelio.org.databinding.ConfirmDisDialogBinding;
import com.pelrelio.org.databinding.DialogBinding;
import com.pelrelio.org.databinding.RateDialogBinding;
import com.pelrelio.org.databinding.ServerNotFoundDialogBinding;
import com.pelrelio.org.databinding.ServerNotFoundFailLogDialogBinding;
import com.pelrelio.org.databinding.SplashCircularBinding;
import com.pelrelio.org.databinding.UpdateDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import teta.vpn.tech.Application.MainApplication;

/** The application boots from the manifest and every built binding inflates its own layout. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void applicationBootsAndEveryBuiltBindingInflates() {
        // Fails if the manifest names a different application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // Inflated with the application's context rather than an activity's, so every layout must
        // inflate without an activity theme.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        assertNotNull(ActivityConnectedBinding.inflate(inflater).txtIp);
        assertNotNull(ActivityGhostCleanBinding.inflate(inflater).btn7);
        assertNotNull(SplashCircularBinding.inflate(inflater).textViewProgress);
        assertNotNull(ConfirmDisDialogBinding.inflate(inflater).txtYes);
        assertNotNull(DialogBinding.inflate(inflater).txtDialog);
        assertNotNull(RateDialogBinding.inflate(inflater).txtNo);
        assertNotNull(ServerNotFoundDialogBinding.inflate(inflater).txtRestartApp);
        assertNotNull(ServerNotFoundFailLogDialogBinding.inflate(inflater).txtRetry);
        UpdateDialogBinding update = UpdateDialogBinding.inflate(inflater);
        // A root with an id is exposed both as a field and through getRoot, so both must be the
        // same view.
        assertEquals(update.layoutRoot, update.getRoot());
    }
}

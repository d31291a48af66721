/*
 * The gate and the dialog share one boolean preference. showRateDialogIfAllowed returns early once
 * it is set. Otherwise it inflates the rate layout into a plain Dialog and routes both buttons
 * through onAnswered, which sets the flag and dismisses the dialog.
 */
package teta.vpn.tech.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.pelrelio.org.databinding.RateDialogBinding;

/**
 * Asks for a store rating until the user answers once, either way.
 */
public class RateDialogHelper {
    private static final String KEY_RATE_ANSWERED = "rate_answered";

    public static void showRateDialogIfAllowed(Activity activity) {
        // Checked on each call, so the dialog can come back on every call until a button is
        // pressed.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(KEY_RATE_ANSWERED, false)) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        RateDialogBinding binding = RateDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.txtYes.setOnClickListener(v -> {
            // The flag is saved before the store opens, so coming back from the store never shows
            // the dialog again.
            onAnswered(activity, dialog);
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        });
        binding.txtNo.setOnClickListener(v -> onAnswered(activity, dialog));
        // Cancelling with back or an outside tap skips onAnswered, so the question comes back on a
        // later call.
        dialog.show();
    }

    private static void onAnswered(Activity activity, Dialog dialog) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(KEY_RATE_ANSWERED, true).apply();
        dialog.dismiss();
    }
}

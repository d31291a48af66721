package teta.vpn.tech.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.pm.PackageInfoCompat;

import com.pelrelio.org.databinding.UpdateDialogBinding;

import teta.vpn.tech.GeneralAppApi.GetAppSetting;

/**
 * Compares the saved store version with this app's versionCode and offers the store page.
 */
public class UpdateDialogHelper {

    /**
     * Reads the last saved settings, not a live check.
     */
    public static boolean isNewUpdateAvailableAndForce(Context context) {
        return isNewUpdateAvailable(context) && ModelSaver.getAppSetting(context).isUpdateForce();
    }

    /**
     * Yes opens the store page. No dismisses the dialog, or closes the app when the update is
     * forced; a forced dialog cannot be cancelled.
     */
    public static void showUpdateDialog(Activity activity) {
        // Read once; a setting saved while the dialog is up does not change it.
        boolean isForce = ModelSaver.getAppSetting(activity).isUpdateForce();
        Dialog dialog = new Dialog(activity);
        UpdateDialogBinding binding = UpdateDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // A forced dialog ignores back and outside taps, so No is its only way out.
        dialog.setCancelable(!isForce);
        // Yes leaves the dialog open, so it is still there when the user returns from the store.
        binding.txtYes.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))));
        binding.txtNo.setOnClickListener(v -> {
            dialog.dismiss();
            if (isForce) {
                // Closes every activity of this task, not only this one.
                activity.finishAffinity();
            }
        });
        dialog.show();
    }

    /**
     * Offers an update that is newer but not forced; a forced one is handled by the splash.
     */
    public static void showUpdateDialogIfAllowed(Activity activity) {
        if (isNewUpdateAvailable(activity) && !ModelSaver.getAppSetting(activity).isUpdateForce()) {
            showUpdateDialog(activity);
        }
    }

    private static boolean isNewUpdateAvailable(Context context) {
        GetAppSetting appSetting = ModelSaver.getAppSetting(context);
        try {
            long versionCode = PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
            // Compared as numbers: a storeVersion of "42" against versionCode 41 is an update;
            // equal is not.
            return Long.parseLong(appSetting.getStoreVersion()) > versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

package teta.vpn.tech.NewHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.ActivityResultLauncher;

/**
 * The VPN permission: granted when the system has nothing to ask the user.
 */
public class PermissionHelper {

    public static boolean isPermissionAllowed(Context context) {
        return VpnService.prepare(context) == null;
    }

    /**
     * Launches the system consent screen only when it is needed. When permission is already
     * granted the launcher never fires, so check isPermissionAllowed as well.
     */
    public static void getPermission(Activity activity, ActivityResultLauncher<Intent> launcher) {
        Intent intent = VpnService.prepare(activity);
        if (intent != null) {
            launcher.launch(intent);
        }
    }
}

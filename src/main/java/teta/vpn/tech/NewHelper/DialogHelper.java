/*
 * Builds each dialog from a view-binding layout inflated with the activity's inflater.
 * createDialog wraps it in a plain Dialog, then the buttons are wired and the dialog is shown at
 * once. The same confirm layout serves both the disconnect confirmation and the other-VPN prompt;
 * the prompt replaces the title in code.
 */
package teta.vpn.tech.NewHelper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.pelrelio.org.databinding.ConfirmDisDialogBinding;
import com.pelrelio.org.databinding.ServerNotFoundDialogBinding;
import com.pelrelio.org.databinding.ServerNotFoundFailLogDialogBinding;

/**
 * The app's small dialogs. Each choice dismisses its dialog before calling the listener; only the
 * disconnect confirmation can be cancelled without a choice.
 */
public class DialogHelper {

    /**
     * There is only one button and the dialog is not cancelable, so retry is the only way out.
     */
    public static void showNetworkErrorDialog(Activity activity, NetworkErrorListener listener) {
        ServerNotFoundDialogBinding binding = ServerNotFoundDialogBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = createDialog(activity, binding.getRoot(), false);
        binding.txtRestartApp.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onRetry();
        });
        dialog.show();
    }

    /**
     * Yes takes the VPN over from the other app, no leaves.
     */
    public static void showOtherVpnConnectedDialog(Activity activity, OtherVpnConnectedListener listener) {
        ConfirmDisDialogBinding binding = ConfirmDisDialogBinding.inflate(activity.getLayoutInflater());
        // Set in code, so this prompt shows its own question in place of the shared layout's
        // title.
        binding.txtConfirmTitle.setText("Another VPN is connected. Disconnect it?");
        Dialog dialog = createDialog(activity, binding.getRoot(), false);
        binding.txtYes.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onDisConnectButtonClicked();
        });
        binding.txtNo.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onExitButtonClicked();
        });
        dialog.show();
    }

    /**
     * Both buttons dismiss first, so the dialog is already gone when retry or exit code runs.
     */
    public static void showServerNotFoundFailLogDialog(Activity activity, ServerNotFoundFailLogListener listener) {
        ServerNotFoundFailLogDialogBinding binding = ServerNotFoundFailLogDialogBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = createDialog(activity, binding.getRoot(), false);
        binding.txtRetry.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onRetry();
        });
        binding.txtExit.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onExit();
        });
        dialog.show();
    }

    /**
     * No only dismisses and reports nothing, so the listener hears only a yes; back or an outside
     * touch also close it silently.
     */
    public static void showConfirmDisconnectDialog(Activity activity, ConfirmDisconnectListener listener) {
        ConfirmDisDialogBinding binding = ConfirmDisDialogBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = createDialog(activity, binding.getRoot(), true);
        binding.txtYes.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onYesClicked();
        });
        binding.txtNo.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * With false, neither the back key nor a touch outside closes the dialog, so a button is the
     * only exit.
     */
    private static Dialog createDialog(Activity activity, View root, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}

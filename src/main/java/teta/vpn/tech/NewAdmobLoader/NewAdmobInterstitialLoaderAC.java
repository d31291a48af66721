/*
 * Static front for one shared NewAdmobInterstitialSlot tagged NewAC. loadAd and showAd pass
 * straight through, so every caller shares one held ad and each new load drops the previous one.
 */
package teta.vpn.tech.NewAdmobLoader;

import android.app.Activity;
import android.content.Context;

import teta.vpn.tech.AdmobLoader.AdmobManager;
import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.ModelSaver;
import teta.vpn.tech.helper.Validator;

public class NewAdmobInterstitialLoaderAC {
    private static final NewAdmobInterstitialSlot slot = new NewAdmobInterstitialSlot("NewAC");

    /**
     * True when Admob is active, the AC unit id is valid and the AC slot is allowed.
     */
    public static boolean canRunAdmobProcessAC(Context context) {
        // Each check runs only when the one before it passes, so the saved settings are read only
        // after Admob is active and the unit id is valid.
        return AdmobManager.isAdmobActive(context)
                && Validator.isValid(ApplicationHelper.getAdmobInterstitialAC(context))
                && ModelSaver.getAppSetting(context).isAcAllowed();
    }

    public static void loadAd(Activity activity, String unit, NewAdmobInterstitialListener listener) {
        slot.loadAd(activity, unit, listener);
    }

    public static void showAd(Activity activity) {
        slot.showAd(activity);
    }
}

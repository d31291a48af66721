/*
 * Static front for one shared NewAdmobInterstitialSlot tagged NewAD. loadAd and showAd pass
 * straight through, so a new load drops any ad still held.
 */
package teta.vpn.tech.NewAdmobLoader;

import android.app.Activity;
import android.content.Context;

import teta.vpn.tech.AdmobLoader.AdmobManager;
import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.Validator;

public class NewAdmobInterstitialLoaderAD {
    private static final NewAdmobInterstitialSlot slot = new NewAdmobInterstitialSlot("NewAD");

    /**
     * True when Admob is active and the AD unit id is valid.
     */
    public static boolean canRunAdmobProcessAD(Context context) {
        // Unlike the AC and SP checks, this one consults no per-slot allow flag from the saved
        // settings.
        return AdmobManager.isAdmobActive(context)
                && Validator.isValid(ApplicationHelper.getAdmobInterstitialAD(context));
    }

    public static void loadAd(Activity activity, String unit, NewAdmobInterstitialListener listener) {
        slot.loadAd(activity, unit, listener);
    }

    public static void showAd(Activity activity) {
        slot.showAd(activity);
    }
}

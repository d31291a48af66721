/*
 * Static front for one shared NewAdmobInterstitialSlot tagged NewSP. Every caller shares its held
 * ad, and showAd does nothing until a load has delivered one.
 */
package teta.vpn.tech.NewAdmobLoader;

import android.app.Activity;
import android.content.Context;

import teta.vpn.tech.AdmobLoader.AdmobManager;
import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.ModelSaver;
import teta.vpn.tech.helper.Validator;

public class NewAdmobInterstitialLoaderSP {
    private static final NewAdmobInterstitialSlot slot = new NewAdmobInterstitialSlot("NewSP");

    /**
     * True when Admob is active, the SP unit id is valid and the SP slot is allowed.
     */
    public static boolean canRunAdmobProcessSP(Context context) {
        // Short-circuit order means the saved settings are read only after Admob is active and the
        // unit id is valid; isSpAllowed defaults to false.
        return AdmobManager.isAdmobActive(context)
                && Validator.isValid(ApplicationHelper.getAdmobInterstitialSP(context))
                && ModelSaver.getAppSetting(context).isSpAllowed();
    }

    public static void loadAd(Activity activity, String unit, NewAdmobInterstitialListener listener) {
        slot.loadAd(activity, unit, listener);
    }

    public static void showAd(Activity activity) {
        slot.showAd(activity);
    }
}

/*
 * Keeps one interstitial ad slot in static fields. setActivity stores the Activity and an optional
 * load listener, and load() initializes the Mobile Ads SDK, empties the slot and requests a new ad
 * using the unit ID from ApplicationHelper.getAdmobInterstitialAC. The load callback stores the ad
 * and moves the slot from isAdLoading to isAdLoaded, or back to empty; the listener hears
 * onAdLoadingStart, then onLoadedAd or onFailToLoadAd. fullScreenCallBack shows a given ad and, on
 * dismiss, empties the slot and sends onCloseAd. setActivity must run before load(), because
 * load() does nothing while no Activity is stored.
 */
package teta.vpn.tech.AdmobLoader;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import teta.vpn.tech.helper.ApplicationHelper;

public class AcAdmobLoader {
    public static final String TAG = "IAL0";

    private static boolean isUserPresent = true;
    private static String idUnit;
    private static Activity activity;
    public static boolean isAdLoading, isAdLoaded;
    private static InterstitialAd interstitialAd;
    private static InterstitialOnClosedListener closeAdListener;
    private static InterstitialAdmobLoadListener loadListener;

    /**
     * Installs the full-screen callback on the given ad and shows it at once; a null ad is only
     * logged as not ready.
     */
    public static void fullScreenCallBack(Activity activity, InterstitialAd interstitialAd) {
        if (interstitialAd == null) {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.e(TAG, "Ad was clicked.");
            }

            // This clears the class's own held ad, not the parameter, so isAdReadyToShow turns
            // false even though isAdLoaded is left true. The load listener then gets onCloseAd,
            // and no new ad is requested here.
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                AcAdmobLoader.interstitialAd = null;
                Log.e(TAG, "Ad dismissed fullscreen content.");
                if (loadListener != null) {
                    loadListener.onCloseAd();
                }

            }

            // A show failure empties the slot but, unlike a dismiss, tells the load listener
            // nothing.
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                AcAdmobLoader.interstitialAd = null;
                Log.e(TAG, "Ad failed to show fullscreen content.");
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.e(TAG, "Ad recorded an impression.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.e(TAG, "Ad showed fullscreen content.");
            }
        });

        Log.e("show", "show AC");
        // The ad is shown on the Activity passed in, not the stored one. The callback above is set
        // first so that this show's events reach it.
        interstitialAd.show(activity);
    }

    /**
     * This needs a held ad object as well as a flag. Before a first load completes, it returns
     * false even while isAdLoading is true.
     */
    public static boolean isAdLoadedOrLoading() {
        Log.e("Admob", "interstitialAd != null : " + (interstitialAd != null));
        Log.e("Admob", "isAdLoaded : " + isAdLoaded);
        Log.e("Admob", "isAdLoading : " + isAdLoading);
        if (interstitialAd != null && (isAdLoaded || isAdLoading)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ready means the load callback stored an ad and set isAdLoaded. After a dismiss or a failed
     * show the reference is null, so this is false.
     */
    public static boolean isAdReadyToShow() {
        if (interstitialAd != null && isAdLoaded) {
            return true;
        } else {
            return false;
        }
    }

    public static void load() {
        // Any exception from SDK initialization or from starting the request is printed and
        // swallowed, so callers see no failure.
        try {
            if (activity != null) {
                MobileAds.initialize(activity);

                // Dropping the held ad and both flags here means the check below always passes.
                // Each call therefore starts a fresh request and discards any ad not yet shown.
                interstitialAd = null;

                isAdLoading = false;

                isAdLoaded = false;

                if (!isAdLoadedOrLoading()) {
                    loadAdmobInterstitial();
                } else {
                    Log.e("log", "isAdLoadedOrLoading in load");
                }
            } else {
                Log.e("log", "activity is null in load");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * This reads the static activity, which setActivity must have stored. The unit ID is fetched
     * from ApplicationHelper on every call.
     */
    public static void loadAdmobInterstitial() {

        // The flag is set before the request, so isAdLoading is true from onAdLoadingStart until a
        // callback arrives.
        isAdLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();

        String idUnitAc = ApplicationHelper.getAdmobInterstitialAC(activity);

        Log.e("log", "idUnitAc is ==> " + idUnitAc);

        if (loadListener != null) {
            loadListener.onAdLoadingStart();
        } else {
            Log.e("log", "listener = null in inAC for onLoading start");
        }

        InterstitialAd.load(activity, idUnitAc, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {

                // The ad and flags are stored before the listener is told, so a listener calling
                // isAdReadyToShow from onLoadedAd sees true.
                interstitialAd = ad;

                isAdLoading = false;

                isAdLoaded = true;

                if (loadListener != null)
                    loadListener.onLoadedAd(interstitialAd);
                else
                    Log.e("log", "listener = null in inAC for onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("log", "onAdFailedToLoad" + loadAdError);

                // A failure leaves the slot empty with both flags false.
                interstitialAd = null;

                isAdLoading = false;

                isAdLoaded = false;

                if (loadListener != null)
                    loadListener.onFailToLoadAd();
                else
                    Log.e("log", "listener = null in inAC for onAdFailedToLoad");
            }

        });

    }

    public static void onStart() {
        isUserPresent = true;
    }

    public static void onStop() {
        isUserPresent = false;
    }

    /**
     * This overload clears any earlier listener, so later load events only reach the log.
     */
    public static void setActivity(Activity activity, String idUnit) {
        AcAdmobLoader.activity = activity;
        AcAdmobLoader.idUnit = idUnit;
        loadListener = null;
        onStart();
    }

    public static void setActivity(Activity activity, String idUnit, InterstitialAdmobLoadListener loadListener) {
        AcAdmobLoader.activity = activity;
        AcAdmobLoader.idUnit = idUnit;
        AcAdmobLoader.loadListener = loadListener;
        onStart();
    }

    /**
     * Only the listener is swapped; the stored Activity stays as it is.
     */
    public static void setAdmobListener(InterstitialAdmobLoadListener loadListener) {
        AcAdmobLoader.loadListener = loadListener;
    }
}

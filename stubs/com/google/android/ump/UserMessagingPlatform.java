// Stand-in for UMP's UserMessagingPlatform (consent service): one consent state per app; no consent
// form is ever required, so the dismissed listener gets null on the main looper, unless a test's own
// call to setTestFormError makes loading the form fail with that error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();
    private static FormError testFormError;

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        FormError error = testFormError;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(error));
    }

    public static void setTestFormError(FormError error) {
        testFormError = error;
    }
}

// Stand-in for Google Mobile Ads' MobileAds: the ad service cannot be reached here, so loads answer
// "no fill" unless a test's own call to setTestFill(true) makes them fill.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean testFill;

    /**
     * Does nothing here, where the real SDK starts its initialization.
     */
    public static void initialize(Context context) {
    }

    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean isTestFill() {
        return testFill;
    }
}

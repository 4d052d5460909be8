// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry
// here serves: a plain SDK entry point. The two test-only switches change what every load answers.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    /** Test-only: loads answer "no fill" instead of delivering an ad. */
    public static boolean testNoFill;
    /** Test-only: shown and loaded ads also report a click. */
    public static boolean testClick;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
    }
}

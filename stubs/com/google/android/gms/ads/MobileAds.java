// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose ads come from
// Google's servers, which cannot be reached here: the stand-in makes its ads itself. A plain SDK
// entry point; the two test-only switches change what every load answers.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Test-only: loads answer "no fill" instead of delivering an ad. */
    public static boolean testNoFill;
    /** Test-only: shown ads also report a click. */
    public static boolean testClick;

    private MobileAds() {
    }

    /**
     * Only checks the context, while the SDK starts itself here.
     */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("MobileAds.initialize needs the app's context");
        }
    }
}

// Stands in for the Adjust SDK (com.adjust.sdk:adjust-android), served, but it reports to Adjust's
// servers, which cannot be reached here: plain, it records and sends nothing.
package com.adjust.sdk;

public final class Adjust {
    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
    }

    public static void trackAdRevenue(AdjustAdRevenue adjustAdRevenue) {
    }
}

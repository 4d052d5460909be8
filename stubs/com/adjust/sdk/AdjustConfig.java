// Stands in for the Adjust SDK (com.adjust.sdk:adjust-android), served, but it reports to Adjust's
// servers, which cannot be reached here: its start-up settings, kept nowhere.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String AD_REVENUE_ADMOB = "admob";

    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setLogLevel(LogLevel logLevel) {
    }
}

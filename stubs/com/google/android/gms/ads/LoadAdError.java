// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads): a failed load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

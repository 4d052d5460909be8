// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose ads come from
// Google's servers, which cannot be reached here: the lifecycle callbacks of an ad loaded through
// AdLoader.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdListener, this one has no onAdOpened or onAdClosed callback.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}

// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose ads come from
// Google's servers, which cannot be reached here: the root view that holds a native ad's views,
// made only from layout XML. The ad set on it reports its impression on the main looper (and a click
// under MobileAds.testClick).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        // Reports the impression even if the view never appears, while the SDK waits until the ad
        // is on screen.
        new Handler(Looper.getMainLooper()).post(() -> {
            ad.recordImpression(null);
            if (MobileAds.testClick) {
                ad.performClick(null);
            }
        });
    }
}

// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose ads come from
// Google's servers, which cannot be reached here: loads native ads. A load with a non-empty unit id
// delivers, on the main looper, a native ad with a one-word headline and no image, then reports
// loaded. The ad reports its impression (and a click) once a NativeAdView shows it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // MobileAds.testNoFill makes a load fail even with a unit id, a switch the SDK does
            // not have.
            if (TextUtils.isEmpty(adUnitId) || MobileAds.testNoFill) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError());
                }
                return;
            }
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(new LoadedNativeAd(adUnitId, adListener));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitID) {
            Objects.requireNonNull(context, "an AdLoader needs the app's context");
            this.adUnitId = adUnitID;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    private static final class LoadedNativeAd extends NativeAd {
        private final String adUnitId;
        private final AdListener adListener;

        LoadedNativeAd(String adUnitId, AdListener adListener) {
            this.adUnitId = adUnitId;
            this.adListener = adListener;
        }

        @Override
        public String getHeadline() {
            return "Advertisement";
        }

        @Override
        public String getBody() {
            // The body here is built from the unit id, while the SDK's is the advertiser's text
            // that comes with the ad.
            return "Ad unit " + adUnitId;
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.emptyList();
        }

        /**
         * Does nothing here, while the SDK's destroy releases the ad's resources.
         */
        @Override
        public void destroy() {
        }

        @Override
        public boolean recordImpression(Bundle impressionData) {
            if (adListener != null) {
                adListener.onAdImpression();
            }
            return true;
        }

        @Override
        public void performClick(Bundle clickData) {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }
    }
}

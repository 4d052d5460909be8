package app.rhythm.home;

import com.google.android.gms.ads.nativead.NativeAd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;

import databinding.RhythmActivityReportBinding;

import zentetro.rhythm.R;
import zentetro.rhythm.bean.RhythmAdBean;
import zentetro.rhythm.ui.page.RhythmReportActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a loaded native ad on the report screen, or releases it when the
 * report screen is gone or destroyed.
 */
public final class NativeAdInflater extends Lambda implements Function1 {

    public final RhythmAdManager owner;

    public NativeAdInflater(RhythmAdManager rhythmAdManager) {
        super(1);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke(Object ad) {
        NativeAd nativeAd = (NativeAd) ad;
        Intrinsics.checkNotNullParameter(nativeAd, "it");
        NativeAdView adView = null;
        // Without a report activity the ad is not kept; destroy() is called on it instead.
        if ((this.owner.reportActivityRef == null ? null : this.owner.reportActivityRef.get()) != null) {
            RhythmReportActivity reportActivity = (this.owner.reportActivityRef == null ? null : this.owner.reportActivityRef.get());
            // A destroyed report activity is handled like a missing one, through destroy() on the ad.
            if (reportActivity == null || reportActivity.isDestroyed() != true) {
                RhythmAdManager owner = this.owner;
                // The ad is kept as reportNativeAd even if inflating the view fails below.
                owner.reportNativeAd = nativeAd;
                RhythmReportActivity activity = (owner.reportActivityRef == null ? null : owner.reportActivityRef.get());
                LayoutInflater layoutInflater = (activity == null ? null : activity.getLayoutInflater());
                View view;
                if (layoutInflater != null) {
                    view = layoutInflater.inflate(R.layout.rhythm_ad_home, null);
                } else {
                    view = null;
                }
                // If the inflated root is not a NativeAdView, nothing is shown, though the ad
                // stays stored.
                if (view instanceof NativeAdView) {
                    adView = (NativeAdView) view;
                }
                if (adView != null) {
                    RhythmAdManager rhythmAdManager = this.owner;
                    RhythmAdBean coldStartAd = rhythmAdManager.coldStartAd;
                    // coldStartAd must be set by now; a null throws here after the ad is already
                    // stored.
                    Intrinsics.checkNotNull(coldStartAd);
                    RhythmAdManager.populateNativeAdView(rhythmAdManager, coldStartAd, nativeAd, adView);
                    if (this.owner.reportActivityRef != null) {
                        RhythmReportActivity rhythmReportActivity = this.owner.reportActivityRef.get();
                        if (rhythmReportActivity != null) {
                            ViewGroup container = ((RhythmActivityReportBinding) rhythmReportActivity.getBinding()).rhythmFlAdReportLayout;
                            // The container is emptied first so that it holds only this ad view.
                            container.removeAllViews();
                            container.addView(adView);
                        }
                    }
                }
            } else {
                nativeAd.destroy();
            }
        } else {
            nativeAd.destroy();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Keeps a newly loaded interstitial as the owning manager's hot start ad, then posts
 * RHYTHM_HOT_START to its loaded events, so any observer reacting to that event finds the ad
 * already stored.
 */
package app.rhythm.home;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import config.AdType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stores a freshly loaded hot start ad and posts the loaded event.
 */
public final class AdLoadedHandler extends Lambda implements Function1 {

    public final RhythmAdManager owner;

    public AdLoadedHandler(RhythmAdManager rhythmAdManager) {
        super(1);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke(Object ad) {
        InterstitialAd inter = (InterstitialAd) ad;
        Intrinsics.checkNotNullParameter(inter, "it");
        RhythmAdManager owner = this.owner;
        // This replaces any hot start ad held before, and the previous one is not released here.
        owner.hotStartInterstitial = inter;
        owner.loadedEvents.setValue(AdType.RHYTHM_HOT_START);
        return Unit.INSTANCE;
    }
}

/*
 * Load-success handler for the cold-start interstitial. It stores the ad in coldStartInterstitial
 * and only then posts RHYTHM_COLD_START to loadedEvents, so observers reacting to the event find
 * the ad already cached.
 */
package app.rhythm.home;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import config.AdType;

public final class ColdStartInterstitialLoadedAction extends Lambda implements Function1 {

  public final RhythmAdManager manager;

  public ColdStartInterstitialLoadedAction(RhythmAdManager manager) {
    super(1);
    this.manager = manager;
  }

  @Override
  public final Object invoke(Object loaded) {
    InterstitialAd ad = (InterstitialAd) loaded;
    // The Kotlin intrinsic throws if the loader passes null, so a null ad is never cached.
    Intrinsics.checkNotNullParameter(ad, "it");
    RhythmAdManager manager = this.manager;
    manager.coldStartInterstitial = ad;
    manager.loadedEvents.setValue(AdType.RHYTHM_COLD_START);
    return Unit.INSTANCE;
  }
}

/*
 * Adapts the Google Mobile Ads interstitial load callback to two Kotlin functions, so
 * RhythmAdManager.loadAd can pass per-slot lambdas; loadAd builds a new one for each request.
 */
package app.rhythm.home;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A failed load runs onFailed and drops the error; a loaded ad is handed to onLoaded.

 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {

  public final Function0<Unit> onFailed;
  public final Function1<InterstitialAd, Unit> onLoaded;

  public AdLoadCallback(Function0<Unit> onFailed, Function1<? super InterstitialAd, Unit> onLoaded) {
    this.onFailed = onFailed;
    // The cast is unchecked, but a function that accepts any supertype of InterstitialAd also
    // accepts an InterstitialAd, so calling it with the loaded ad is sound.
    this.onLoaded = (Function1<InterstitialAd, Unit>) onLoaded;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError error) {
    this.onFailed.invoke();
  }

  @Override
  public final void onAdLoaded(InterstitialAd loaded) {
    InterstitialAd ad = loaded;
    this.onLoaded.invoke(ad);
  }
}

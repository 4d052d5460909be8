/*
 * Bridges the Google Mobile Ads AdListener callbacks to four Kotlin no-argument functions.
 * RhythmAdManager.loadNativeAd builds one for each native load, so the banner slot can post its
 * own loaded, failed, click and impression events.
 */
package app.rhythm.home;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each event runs its action: a click clickedAction, a failed load failedAction (its error is
 * dropped), an impression impressionAction and a load loadedAction.

 */
public final class NativeAdListener extends AdListener {

  public final Function0<Unit> impressionAction;
  public final Function0<Unit> failedAction;
  public final Function0<Unit> loadedAction;
  public final Function0<Unit> clickedAction;

  /**
   * The parameter order (impression, failed, loaded, clicked) differs from loadNativeAd's (loaded,
   * failed, clicked, impression); loadNativeAd passes them by matching names, so keep the two in
   * step when changing either signature.
   */
  public NativeAdListener(Function0<Unit> impressionAction, Function0<Unit> failedAction, Function0<Unit> loadedAction,
      Function0<Unit> clickedAction) {
    this.impressionAction = impressionAction;
    this.failedAction = failedAction;
    this.loadedAction = loadedAction;
    this.clickedAction = clickedAction;
  }

  @Override
  public final void onAdClicked() {
    this.clickedAction.invoke();
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError error) {
    this.failedAction.invoke();
  }

  @Override
  public final void onAdImpression() {
    this.impressionAction.invoke();
  }

  @Override
  public final void onAdLoaded() {
    this.loadedAction.invoke();
  }
}

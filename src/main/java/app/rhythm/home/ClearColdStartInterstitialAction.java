/*
 * Drops the manager's cached cold-start interstitial when invoked, so later code treats that slot
 * as empty, and returns Unit as a Kotlin function.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearColdStartInterstitialAction extends Lambda implements Function0 {

  public final RhythmAdManager manager;

  public ClearColdStartInterstitialAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object invoke() {
    manager.coldStartInterstitial = null;
    return Unit.INSTANCE;
  }
}

/*
 * A no-argument Kotlin function that records a cold-start ad show. The counter is written before
 * the post, so showEvents observers that read rhythmColdCount already see the new total.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import config.AdType;
import storage.RhythmStorage;

/**
 * Adds one to rhythmColdCount before posting RHYTHM_COLD_START to showEvents.
 */
public final class ColdStartCountAction extends Lambda implements Function0 {

  public final RhythmAdManager manager;

  public ColdStartCountAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object invoke() {
    RhythmStorage config = manager.remoteConfig;
    // Read then write: a stored 2 is saved as 3.
    config.saveCount(config.getInt("rhythmColdCount") + 1, "rhythmColdCount");
    manager.showEvents.setValue(AdType.RHYTHM_COLD_START);
    return Unit.INSTANCE;
  }
}

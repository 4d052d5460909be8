/*
 * A no-argument Kotlin function that records a cold-start click for anything observing clickEvents
 * and keeps a persistent tally in the manager's RhythmStorage.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import config.AdType;
import storage.RhythmStorage;

/**
 * Posts RHYTHM_COLD_START to clickEvents, then adds one to the stored rhythmColdClick counter.
 */
public final class ColdStartClickCountAction extends Lambda implements Function0 {

  public final RhythmAdManager manager;

  public ColdStartClickCountAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object invoke() {
    manager.clickEvents.setValue(AdType.RHYTHM_COLD_START);
    RhythmStorage config = manager.remoteConfig;
    // Read then write: a stored 4 is saved as 5. The new value is passed first and the key second.
    config.saveCount(config.getInt("rhythmColdClick") + 1, "rhythmColdClick");
    return Unit.INSTANCE;
  }
}

package app.rhythm.home;

import config.AdType;
import config.RemoteConfig;

/**
 * Posts RHYTHM_COLD_START to reportEvents, then adds one to the stored rhythmColdClick counter.
 */
public final class ColdStartClickCountAction extends na.i_2 implements ma.a_2 {

  public final RhythmAdManager manager;

  public ColdStartClickCountAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object a() {
    manager.reportEvents.i(AdType.RHYTHM_COLD_START);
    RemoteConfig config = manager.remoteConfig;
    // putInt takes the value first and the key second: 5 stored becomes 6.
    config.putInt(config.getInt("rhythmColdClick") + 1, "rhythmColdClick");
    return ca.k_2.a;
  }
}

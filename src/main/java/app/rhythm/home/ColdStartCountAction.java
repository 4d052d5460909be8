package app.rhythm.home;

import config.AdType;
import config.RemoteConfig;

/**
 * Adds one to rhythmColdCount before posting RHYTHM_COLD_START to coldStartEvents.
 */
public final class ColdStartCountAction extends na.i_2 implements ma.a_2 {

  public final RhythmAdManager manager;

  public ColdStartCountAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object a() {
    RemoteConfig config = manager.remoteConfig;
    // putInt takes the value first and the key second.
    config.putInt(config.getInt("rhythmColdCount") + 1, "rhythmColdCount");
    manager.coldStartEvents.i(AdType.RHYTHM_COLD_START);
    return ca.k_2.a;
  }
}

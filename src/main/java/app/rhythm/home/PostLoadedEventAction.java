package app.rhythm.home;

import config.AdType;

/**
 * Posts RHYTHM_REPORT to loadedEvents so observers learn the report ad has loaded.
 */
public final class PostLoadedEventAction extends na.i_2 implements ma.a_2 {

  public final RhythmAdManager manager;

  public PostLoadedEventAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object a() {
    manager.loadedEvents.i(AdType.RHYTHM_REPORT);
    return ca.k_2.a;
  }
}

package app.rhythm.home;

import config.AdType;

/**
 * Posts RHYTHM_REPORT to coldStartEvents for observers of that channel.
 */
public final class PostReportColdAction extends na.i_2 implements ma.a_2 {

  public final RhythmAdManager manager;

  public PostReportColdAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object a() {
    manager.coldStartEvents.i(AdType.RHYTHM_REPORT);
    return ca.k_2.a;
  }
}

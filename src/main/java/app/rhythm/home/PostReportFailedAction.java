package app.rhythm.home;

import config.AdType;

/**
 * Posts RHYTHM_REPORT to failedEvents so observers can act on the report ad's load failure.
 */
public final class PostReportFailedAction extends na.i_2 implements ma.a_2 {

  public final RhythmAdManager manager;

  public PostReportFailedAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object a() {
    manager.failedEvents.i(AdType.RHYTHM_REPORT);
    return ca.k_2.a;
  }
}

package app.rhythm.home;

import config.AdType;

/**
 * Posts RHYTHM_REPORT to reportEvents. An observer later resets the channel to RHYTHM_OTHER.
 */
public final class PostReportPendingAction extends na.i_2 implements ma.a_2 {

  public final RhythmAdManager manager;

  public PostReportPendingAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object a() {
    manager.reportEvents.i(AdType.RHYTHM_REPORT);
    return ca.k_2.a;
  }
}

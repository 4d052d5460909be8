package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import config.AdType;

/**
 * Posts RHYTHM_REPORT to reportEvents. An observer later resets the channel to RHYTHM_OTHER.
 */
public final class PostReportPendingAction extends Lambda implements Function0 {

  public final RhythmAdManager manager;

  public PostReportPendingAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object invoke() {
    manager.reportEvents.setValue(AdType.RHYTHM_REPORT);
    return Unit.INSTANCE;
  }
}

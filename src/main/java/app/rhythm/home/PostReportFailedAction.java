/*
 * Posts RHYTHM_REPORT to the manager's failedEvents when invoked, telling observers the report
 * slot's ad failed to load.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import config.AdType;

public final class PostReportFailedAction extends Lambda implements Function0 {

  public final RhythmAdManager manager;

  public PostReportFailedAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object invoke() {
    manager.failedEvents.setValue(AdType.RHYTHM_REPORT);
    return Unit.INSTANCE;
  }
}

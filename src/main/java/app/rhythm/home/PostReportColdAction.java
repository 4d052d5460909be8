package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import config.AdType;

/**
 * Posts RHYTHM_REPORT to coldStartEvents for observers of that channel.
 */
public final class PostReportColdAction extends Lambda implements Function0 {

  public final RhythmAdManager manager;

  public PostReportColdAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object invoke() {
    manager.coldStartEvents.setValue(AdType.RHYTHM_REPORT);
    return Unit.INSTANCE;
  }
}

/*
 * A no-argument Kotlin function object that keeps the manager it was given. When invoked, it sets
 * the manager's clickEvents to RHYTHM_REPORT and returns Unit.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import config.AdType;

/**
 * Posts RHYTHM_REPORT to clickEvents. An observer later resets the channel to RHYTHM_OTHER.
 */
public final class PostReportClickAction extends Lambda implements Function0 {

  public final RhythmAdManager manager;

  public PostReportClickAction(RhythmAdManager manager) {
    // Passing 0 to the Lambda constructor declares that this function takes no arguments.
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object invoke() {
    manager.clickEvents.setValue(AdType.RHYTHM_REPORT);
    return Unit.INSTANCE;
  }
}

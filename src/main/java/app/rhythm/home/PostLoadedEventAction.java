/*
 * Posts RHYTHM_REPORT to the manager's loadedEvents when invoked, telling observers the report
 * slot's ad has loaded.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import config.AdType;

public final class PostLoadedEventAction extends Lambda implements Function0 {

  public final RhythmAdManager manager;

  public PostLoadedEventAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object invoke() {
    manager.loadedEvents.setValue(AdType.RHYTHM_REPORT);
    return Unit.INSTANCE;
  }
}

/*
 * Opens the report page from the home page that the helper holds by weak reference. If that page
 * has been collected, nothing is started and the action still returns Unit.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zentetro.rhythm.ad.RhythmHomeAdHelper;
import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.ui.page.RhythmReportActivity;

public final class OpenReportActivityAction extends Lambda implements Function0 {

  public final RhythmHomeAdHelper helper;

  public OpenReportActivityAction(RhythmHomeAdHelper helper) {
    super(0);
    this.helper = helper;
  }

  @Override
  public final Object invoke() {
    RhythmReportActivity.Companion companion = RhythmReportActivity.COMPANION;
    // get() returns null once the home activity has been collected, and the start is then skipped.
    RhythmHomeActivity homePage = helper.homeActivityRef.get();
    if (homePage != null) {
      companion.start(homePage);
    }

    return Unit.INSTANCE;
  }
}

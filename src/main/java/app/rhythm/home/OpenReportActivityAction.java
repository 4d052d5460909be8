package app.rhythm.home;

import zentetro.rhythm.ad.RhythmHomeAdHelper;
import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.ui.page.RhythmReportActivity;

/**
 * Opens the report page from the home page. It does nothing once the home page has been collected.
 */
public final class OpenReportActivityAction extends na.i_2 implements ma.a_2 {

  public final RhythmHomeAdHelper helper;

  public OpenReportActivityAction(RhythmHomeAdHelper helper) {
    super(0);
    this.helper = helper;
  }

  @Override
  public final Object a() {
    RhythmReportActivity.Companion companion = RhythmReportActivity.COMPANION;
    RhythmHomeActivity homePage = helper.homeActivityRef.get();
    if (homePage != null) {
      companion.start(homePage);
    }

    return ca.k_2.a;
  }
}

/*
 * Reacts to a posted ad slot by logging ad_load_failed with that slot's bean on the home page,
 * then posts RHYTHM_OTHER to the manager's failedEvents to mark the event as handled. A posted
 * RHYTHM_OTHER is ignored, and that is the same idle value it posts back.
 */
package app.rhythm.home;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import config.AdType;

import zentetro.rhythm.ad.RhythmHomeAdHelper;
import zentetro.rhythm.bean.RhythmAdBean;
import zentetro.rhythm.ui.page.RhythmHomeActivity;

public final class AdLoadFailedObserver implements Observer {

  public final RhythmHomeAdHelper helper;

  public AdLoadFailedObserver(RhythmHomeAdHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void onChanged(Object value) {
    AdType type = (AdType) value;
    Intrinsics.checkNotNullParameter(helper, "this$0");
    AdType other = AdType.RHYTHM_OTHER;
    // RHYTHM_OTHER is the idle value, so it is neither logged nor reset again.
    if (type != other) {
      RhythmAdManager manager = helper.app;
      Intrinsics.checkNotNullExpressionValue(type, "it");
      RhythmAdBean bean = manager.getAdBean(type);
      if (bean != null) {
        // The page is held weakly; if it has been collected, logging is skipped but the reset
        // below still runs.
        RhythmHomeActivity activity = helper.homeActivityRef.get();
        if (activity != null) {
          activity.logAdEvent("ad_load_failed", bean);
        }
      }

      // Runs whenever the slot is not idle, even when the slot has no bean or no page, so the
      // channel always returns to idle.
      helper.app.failedEvents.setValue(other);
    }

  }
}

/*
 * Turns each slot posted to RhythmAdManager.preloadEvents into one ad_preload log on the home
 * activity that RhythmHomeAdHelper refers to. It reads the bean for the slot from the same manager
 * and then consumes the event.
 */
package adlisteners;

import androidx.lifecycle.Observer;

import app.rhythm.home.RhythmAdManager;

import config.AdType;

import kotlin.jvm.internal.Intrinsics;

import zentetro.rhythm.ad.RhythmHomeAdHelper;
import zentetro.rhythm.bean.RhythmAdBean;
import zentetro.rhythm.ui.page.RhythmHomeActivity;

/**
 * Logs ad_preload (a load was requested) with the posted slot's bean while the home page is
 * alive. It then posts RHYTHM_OTHER to preloadEvents to mark the event as handled.
 */
public final class AdPreloadObserver implements Observer {

  public final RhythmHomeAdHelper helper;

  public AdPreloadObserver(RhythmHomeAdHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void onChanged(Object value) {
    AdType type = (AdType) value;
    AdType other = AdType.RHYTHM_OTHER;
    // RHYTHM_OTHER is the idle value, and the reset below delivers it too, so it is skipped here.
    if (type != other) {
      RhythmAdManager manager = helper.app;
      // A null posted value passes the RHYTHM_OTHER test and fails here with a
      // NullPointerException.
      Intrinsics.checkNotNullExpressionValue(type, "it");
      RhythmAdBean bean = manager.getAdBean(type);
      if (bean != null) {
        RhythmHomeActivity activity = helper.homeActivityRef.get();
        if (activity != null) {
          activity.logAdEvent("ad_preload", bean);
        }
      }

      // The reset runs even when no bean or no activity was found, so an event is consumed whether
      // or not it was logged, and an observer that attaches later receives RHYTHM_OTHER instead of
      // the slot that was just handled.
      helper.app.preloadEvents.setValue(other);
    }
  }
}

/*
 * Turns each slot posted to RhythmAdManager.loadedEvents into one ad_load_success log on the home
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
 * Logs ad_load_success (an ad was loaded) with the posted slot's bean while the home page is
 * alive. It then posts RHYTHM_OTHER to loadedEvents to mark the event as handled.
 */
public final class AdLoadSuccessObserver implements Observer {

  public final RhythmHomeAdHelper helper;

  public AdLoadSuccessObserver(RhythmHomeAdHelper helper) {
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
          activity.logAdEvent("ad_load_success", bean);
        }
      }

      // The reset runs even when no bean or no activity was found, so an event is consumed whether
      // or not it was logged, and an observer that attaches later receives RHYTHM_OTHER instead of
      // the slot that was just handled.
      helper.app.loadedEvents.setValue(other);
    }
  }
}

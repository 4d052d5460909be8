package app.rhythm.home;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import config.AdType;

import zentetro.rhythm.ad.RhythmHomeAdHelper;
import zentetro.rhythm.bean.RhythmAdBean;
import zentetro.rhythm.ui.page.RhythmHomeActivity;

/**
 * Logs save_ads_click with the posted slot's bean while the home page is alive. It then posts
 * RHYTHM_OTHER to clickEvents to mark the event as handled.
 */
public final class SaveAdClickObserver implements Observer {

  public final RhythmHomeAdHelper helper;

  public SaveAdClickObserver(RhythmHomeAdHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void onChanged(Object value) {
    RhythmHomeAdHelper helper = this.helper;
    AdType type = (AdType) value;
    Intrinsics.checkNotNullParameter(helper, "this$0");
    AdType other = AdType.RHYTHM_OTHER;
    // RHYTHM_OTHER is the idle value, and the reset below delivers it too, so it is skipped here.
    if (type != other) {
      RhythmAdManager manager = helper.app;
      Intrinsics.checkNotNullExpressionValue(type, "it");
      RhythmAdBean bean = manager.getAdBean(type);
      if (bean != null) {
        RhythmHomeActivity activity = helper.homeActivityRef.get();
        if (activity != null) {
          activity.logAdEvent("save_ads_click", bean);
        }
      }

      // The reset runs even when there is no bean or the page is gone.
      helper.app.clickEvents.setValue(other);
    }

  }
}

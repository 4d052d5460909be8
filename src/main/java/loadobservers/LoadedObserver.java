/*
 * Reads launcher.adManager on every event and passes it the launcher as host, the loaded ad and
 * four actions. Other slots, and a slot whose ad is already null, are ignored.
 */
package loadobservers;

import androidx.lifecycle.Observer;

import app.ad.value.LauncherHandlerAltLambda;
import app.rhythm.home.ClearColdStartInterstitialAction;
import app.rhythm.home.ClearColdStartInterstitialThenAction;
import app.rhythm.home.ClearHotAdAction;
import app.rhythm.home.ClearLoadedAdAction;
import app.rhythm.home.ColdStartClickCountAction;
import app.rhythm.home.ColdStartCountAction;
import app.rhythm.home.HotClickAction;
import app.rhythm.home.HotCountAction;
import app.rhythm.home.RhythmAdManager;

import config.AdType;

import zentetro.rhythm.ui.page.RhythmLauncherActivity;

/**
 * The launcher's observer of loaded ads: a loaded cold start ad (coldStartInterstitial) or hot
 * start ad (hotStartInterstitial) is shown, and its dismissal lets the launcher go on to the home
 * screen (message 11002).
 */
public final class LoadedObserver implements Observer {

  public final RhythmLauncherActivity launcher;

  public LoadedObserver(RhythmLauncherActivity launcher) {
    this.launcher = launcher;
  }

  @Override
  public final void onChanged(Object value) {
    AdType type = (AdType) value;
    RhythmAdManager manager = launcher.adManager;
    // The null check covers an ad that was taken or cleared after the load was posted; then
    // nothing is shown and this observer does not move the launcher on.
    if (type == AdType.RHYTHM_COLD_START && manager.coldStartInterstitial != null) {
      // Only the first action wraps LauncherHandlerAltLambda, so it is the one that moves the
      // launcher on; the three after it get only the manager.
      manager.showInterstitialAd(launcher, manager.coldStartInterstitial,
          new ClearColdStartInterstitialThenAction(manager, new LauncherHandlerAltLambda(launcher)),
          new ColdStartClickCountAction(manager), new ColdStartCountAction(manager),
          new ClearColdStartInterstitialAction(manager));
    } else if (type == AdType.RHYTHM_HOT_START && manager.hotStartInterstitial != null) {
      manager.showInterstitialAd(launcher, manager.hotStartInterstitial,
          new ClearLoadedAdAction(manager, new LauncherHandlerAltLambda(launcher)),
          new HotClickAction(manager), new HotCountAction(manager), new ClearHotAdAction(manager));
    }
  }
}

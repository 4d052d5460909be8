/*
 * Failures of any other slot are ignored, so they never move the launcher on.
 */
package failobservers;

import androidx.lifecycle.Observer;

import app.ad.value.LauncherHandlerLambda;

import config.AdType;

import zentetro.rhythm.ui.page.RhythmLauncherActivity;

/**
 * The launcher's observer of failed loads: a cold or hot start ad that failed to load lets the
 * launcher go on to the home screen (message 11002).
 */
public final class LoadFailedObserver implements Observer {

  public final RhythmLauncherActivity launcher;

  public LoadFailedObserver(RhythmLauncherActivity launcher) {
    this.launcher = launcher;
  }

  @Override
  public final void onChanged(Object value) {
    // A value that is not an AdType throws ClassCastException; a null passes the cast and matches
    // neither slot.
    AdType type = (AdType) value;
    if (type == AdType.RHYTHM_COLD_START || type == AdType.RHYTHM_HOT_START) {
      new LauncherHandlerLambda(launcher).invoke();
    }
  }
}

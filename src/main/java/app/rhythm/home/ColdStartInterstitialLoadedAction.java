package app.rhythm.home;

import config.AdType;

/**
 * Caches the cold-start interstitial first, then posts RHYTHM_COLD_START to loadedEvents, so
 * observers find it set.
 */
public final class ColdStartInterstitialLoadedAction extends na.i_2 implements ma.l_2 {

  public final RhythmAdManager manager;

  public ColdStartInterstitialLoadedAction(RhythmAdManager manager) {
    super(1);
    this.manager = manager;
  }

  @Override
  public final Object l(Object loaded) {
    a5.a_2 ad = (a5.a_2) loaded;
    na.h_2.h(ad, "it");
    RhythmAdManager manager = this.manager;
    manager.coldStartInterstitial = ad;
    manager.loadedEvents.i(AdType.RHYTHM_COLD_START);
    return ca.k_2.a;
  }
}

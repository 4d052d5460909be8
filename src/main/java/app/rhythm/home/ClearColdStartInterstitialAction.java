package app.rhythm.home;

/**
 * Clears the cached cold-start interstitial; a null field means none is held.
 */
public final class ClearColdStartInterstitialAction extends na.i_2 implements ma.a_2 {

  public final RhythmAdManager manager;

  public ClearColdStartInterstitialAction(RhythmAdManager manager) {
    super(0);
    this.manager = manager;
  }

  @Override
  public final Object a() {
    manager.coldStartInterstitial = null;
    return ca.k_2.a;
  }
}

package app.rhythm.home;

/**
 * Clears the cached cold-start interstitial before onDone runs, so onDone already sees the field
 * as null.
 */
public final class ClearColdStartInterstitialThenAction extends na.i_2 implements ma.a_2 {

  public final RhythmAdManager manager;
  public final ma.a_2<ca.k_2> onDone;

  public ClearColdStartInterstitialThenAction(RhythmAdManager manager, ma.a_2<ca.k_2> onDone) {
    super(0);
    this.manager = manager;
    this.onDone = onDone;
  }

  @Override
  public final Object a() {
    manager.coldStartInterstitial = null;
    onDone.a();
    return ca.k_2.a;
  }
}

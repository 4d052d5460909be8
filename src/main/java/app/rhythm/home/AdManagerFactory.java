package app.rhythm.home;

/**
 * Builds the single RhythmAdManager the first time instanceLazy is read.
 */
public final class AdManagerFactory extends na.i_2 implements ma.a_2 {

  public static final AdManagerFactory INSTANCE = new AdManagerFactory();

  public AdManagerFactory() {
    super(0);
  }

  @Override
  public final Object a() {
    return new RhythmAdManager();
  }
}

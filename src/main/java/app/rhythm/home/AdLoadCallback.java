package app.rhythm.home;

/**
 * l() runs onFailed and drops the error. m() casts the result and hands it to onLoaded.
 */
public final class AdLoadCallback extends a5.b_2 {

  public final ma.a_2<ca.k_2> onFailed;
  public final ma.l_2<a5.a_2, ca.k_2> onLoaded;

  public AdLoadCallback(ma.a_2<ca.k_2> onFailed, ma.l_2<? super a5.a_2, ca.k_2> onLoaded) {
    this.onFailed = onFailed;
    this.onLoaded = (ma.l_2<a5.a_2, ca.k_2>) onLoaded;
  }

  @Override
  public final void l(p4.k_2 error) {
    this.onFailed.a();
  }

  @Override
  public final void m(Object loaded) {
    a5.a_2 ad = (a5.a_2) loaded;
    this.onLoaded.l(ad);
  }
}

package app.rhythm.home;

/**
 * I() runs retryAction, c() runs failedAction, d() runs closedAction and e() runs loadedAction.
 * The error passed to c() is dropped.
 */
public final class NativeAdListener extends p4.c_2 {

  public final ma.a_2<ca.k_2> closedAction;
  public final ma.a_2<ca.k_2> failedAction;
  public final ma.a_2<ca.k_2> loadedAction;
  public final ma.a_2<ca.k_2> retryAction;

  public NativeAdListener(ma.a_2<ca.k_2> closedAction, ma.a_2<ca.k_2> failedAction, ma.a_2<ca.k_2> loadedAction,
      ma.a_2<ca.k_2> retryAction) {
    this.closedAction = closedAction;
    this.failedAction = failedAction;
    this.loadedAction = loadedAction;
    this.retryAction = retryAction;
  }

  @Override
  public final void I() {
    this.retryAction.a();
  }

  @Override
  public final void c(p4.k_2 error) {
    this.failedAction.a();
  }

  @Override
  public final void d() {
    this.closedAction.a();
  }

  @Override
  public final void e() {
    this.loadedAction.a();
  }
}

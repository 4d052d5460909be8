package app.rhythm.home;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * I() runs retryAction, c() runs failedAction, d() runs closedAction and e() runs loadedAction.
 * The error passed to c() is dropped.

 */
public final class NativeAdListener extends AdListener {

  public final Function0<Unit> closedAction;
  public final Function0<Unit> failedAction;
  public final Function0<Unit> loadedAction;
  public final Function0<Unit> retryAction;

  public NativeAdListener(Function0<Unit> closedAction, Function0<Unit> failedAction, Function0<Unit> loadedAction,
      Function0<Unit> retryAction) {
    this.closedAction = closedAction;
    this.failedAction = failedAction;
    this.loadedAction = loadedAction;
    this.retryAction = retryAction;
  }

  @Override
  public final void onAdClicked() {
    this.retryAction.invoke();
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError error) {
    this.failedAction.invoke();
  }

  @Override
  public final void onAdImpression() {
    this.closedAction.invoke();
  }

  @Override
  public final void onAdLoaded() {
    this.loadedAction.invoke();
  }
}

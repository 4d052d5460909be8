/*
 * Like the plain clear action, but after nulling coldStartInterstitial it runs onDone. Because the
 * clear comes first, onDone already sees the cold-start slot empty.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearColdStartInterstitialThenAction extends Lambda implements Function0 {

  public final RhythmAdManager manager;
  public final Function0<Unit> onDone;

  public ClearColdStartInterstitialThenAction(RhythmAdManager manager, Function0<Unit> onDone) {
    super(0);
    this.manager = manager;
    this.onDone = onDone;
  }

  @Override
  public final Object invoke() {
    manager.coldStartInterstitial = null;
    onDone.invoke();
    return Unit.INSTANCE;
  }
}

/*
 * Handles the end of a connect ad showing. The used interstitial is released, then the caller's
 * callback runs, and loadConnectAd is called last to fetch the next ad.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the connect ad, runs the callback and loads the next connect ad.
 */
public final class DismissAdAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public final Function0<Unit> callback;

    public DismissAdAction(RhythmAdManager rhythmAdManager, Function0<Unit> callback) {
        super(0);
        this.owner = rhythmAdManager;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The ad is nulled before the callback runs, so the callback never sees a connect ad still
        // held.
        this.owner.connectInterstitial = null;
        this.callback.invoke();
        this.owner.loadConnectAd();
        return Unit.INSTANCE;
    }
}

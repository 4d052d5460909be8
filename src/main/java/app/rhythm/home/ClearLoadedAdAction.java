package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the hot start ad and runs the callback.
 */
public final class ClearLoadedAdAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public final Function0<Unit> callback;

    public ClearLoadedAdAction(RhythmAdManager rhythmAdManager, Function0<Unit> callback) {
        super(0);
        this.owner = rhythmAdManager;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The hot start ad lives in hotStartInterstitial. It is dropped before the callback runs,
        // and no next ad is loaded here.
        this.owner.hotStartInterstitial = null;
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}

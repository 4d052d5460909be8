package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the disconnect ad.
 */
public final class ClearPendingAdAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public ClearPendingAdAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        // Unlike DisconnectAdDismissedAction, this only drops the disconnect ad; no callback and no reload
        // follow.
        this.owner.disconnectInterstitial = null;
        return Unit.INSTANCE;
    }
}

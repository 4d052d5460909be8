package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the hot start ad.
 */
public final class ClearHotAdAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public ClearHotAdAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        // Drops hotStartInterstitial, the hot start field, without posting an event or running a
        // callback.
        this.owner.hotStartInterstitial = null;
        return Unit.INSTANCE;
    }
}

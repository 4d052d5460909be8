/*
 * Drops the manager's connect interstitial without posting an event, running a callback or loading
 * a replacement. DismissAdAction does the same, but also runs a callback and reloads.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the connect ad.
 */
public final class ClearAdAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public ClearAdAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        this.owner.connectInterstitial = null;
        return Unit.INSTANCE;
    }
}

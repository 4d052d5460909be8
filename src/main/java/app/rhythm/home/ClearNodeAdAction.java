package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the map node back ad and moves on to the next one.
 */
public final class ClearNodeAdAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public ClearNodeAdAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        RhythmAdManager owner = this.owner;
        // The used back ad is dropped first, then loadMapNodeBackAd is called straight away.
        owner.mapNodeBackInterstitial = null;
        owner.loadMapNodeBackAd();
        return Unit.INSTANCE;
    }
}

package app.rhythm.home;

import config.AdType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the hot start ad and posts {@link AdType#RHYTHM_HOT_START} to the failed events.
 */
public final class ClearAdAndHotStartAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public ClearAdAndHotStartAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        // The hot start ad in hotStartInterstitial is nulled before the failure event is posted, so
        // it is never kept after a failure.
        RhythmAdManager owner = this.owner;
        owner.hotStartInterstitial = null;
        owner.failedEvents.setValue(AdType.RHYTHM_HOT_START);
        return Unit.INSTANCE;
    }
}

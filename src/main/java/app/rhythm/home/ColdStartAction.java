/*
 * Handles a cold start ad failure on the owning manager. The cold start interstitial is nulled
 * first, and only then is RHYTHM_COLD_START posted to the failed events, so observers never see
 * the failure while the old ad is still held.
 */
package app.rhythm.home;

import config.AdType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the cold start ad and posts {@link AdType#RHYTHM_COLD_START} to the failed events.
 */
public final class ColdStartAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public ColdStartAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        RhythmAdManager owner = this.owner;
        owner.coldStartInterstitial = null;
        owner.failedEvents.setValue(AdType.RHYTHM_COLD_START);
        return Unit.INSTANCE;
    }
}

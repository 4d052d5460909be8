/*
 * Handles a click on the hot start ad. It posts RHYTHM_HOT_START to the click events, then reads
 * the rhythmHotClick counter and saves it back one higher, so a stored 5 becomes 6.
 */
package app.rhythm.home;

import config.AdType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reports a hot start ad click and increments its stored click count.
 */
public final class HotClickAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public HotClickAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        this.owner.clickEvents.setValue(AdType.RHYTHM_HOT_START);
        this.owner.remoteConfig.saveCount(this.owner.remoteConfig.getCount("rhythmHotClick") + 1, "rhythmHotClick");
        return Unit.INSTANCE;
    }
}

/*
 * Records a showing of the hot start ad. It posts RHYTHM_HOT_START to the show events, then reads
 * the rhythmHotCount counter and saves it back incremented, so a stored 9 becomes 10.
 */
package app.rhythm.home;

import config.AdType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Posts the hot start event and increments the stored hot start count.
 */
public final class HotCountAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public HotCountAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        this.owner.showEvents.setValue(AdType.RHYTHM_HOT_START);
        this.owner.remoteConfig.saveCount(this.owner.remoteConfig.getCount("rhythmHotCount") + 1, "rhythmHotCount");
        return Unit.INSTANCE;
    }
}

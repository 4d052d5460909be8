/*
 * Handles a click on the map node back ad. It posts RHYTHM_MAP_NODE_BACK to the click events, then
 * reads the rhythmMapNodeClick counter and saves it back plus one, so a stored 3 becomes 4.
 */
package app.rhythm.home;

import config.AdType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reports a map node back ad click and increments its stored click count.
 */
public final class MapNodeClickAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public MapNodeClickAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        this.owner.clickEvents.setValue(AdType.RHYTHM_MAP_NODE_BACK);
        this.owner.remoteConfig.saveCount(this.owner.remoteConfig.getCount("rhythmMapNodeClick") + 1, "rhythmMapNodeClick");
        return Unit.INSTANCE;
    }
}

package app.rhythm.home;

import config.AdType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Increments the stored map node back count and posts the map node back event.
 */
public final class MapNodeCountAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public MapNodeCountAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        // Unlike the other count actions, the count is saved before the event is posted. A stored
        // 2 becomes 3.
        this.owner.remoteConfig.saveCount(this.owner.remoteConfig.getCount("rhythmMapNodeCount") + 1, "rhythmMapNodeCount");
        this.owner.showEvents.setValue(AdType.RHYTHM_MAP_NODE_BACK);
        return Unit.INSTANCE;
    }
}

/*
 * Records a showing of the disconnect ad. RHYTHM_DISCONNECT_VPN goes to the show events first,
 * then the rhythmDisconnectCount counter is read and saved back plus one, turning a stored 7 into
 * 8. This key is separate from the click key.
 */
package app.rhythm.home;

import config.AdType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Posts the disconnect event and increments the stored disconnect count.
 */
public final class DisconnectCountAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public DisconnectCountAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        this.owner.showEvents.setValue(AdType.RHYTHM_DISCONNECT_VPN);
        this.owner.remoteConfig.saveCount(this.owner.remoteConfig.getCount("rhythmDisconnectCount") + 1, "rhythmDisconnectCount");
        return Unit.INSTANCE;
    }
}

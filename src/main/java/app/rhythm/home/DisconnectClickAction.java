/*
 * Handles a click on the disconnect ad. It posts RHYTHM_DISCONNECT_VPN to the click events, then
 * reads the rhythmDisconnectClick counter and saves it back incremented, so a stored 0 becomes 1.
 */
package app.rhythm.home;

import config.AdType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reports a disconnect ad click and increments its stored click count.
 */
public final class DisconnectClickAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public DisconnectClickAction(RhythmAdManager rhythmAdManager) {
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        this.owner.clickEvents.setValue(AdType.RHYTHM_DISCONNECT_VPN);
        this.owner.remoteConfig.saveCount(this.owner.remoteConfig.getCount("rhythmDisconnectClick") + 1, "rhythmDisconnectClick");
        return Unit.INSTANCE;
    }
}

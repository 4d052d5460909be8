/*
 * A no-argument Kotlin function object that holds the ad manager and a callback supplied by the
 * caller. Invoking it runs the dismissal steps in a fixed order and returns Unit. If the callback
 * throws, loadDisconnectAd is never reached, while disconnectInterstitial has already been
 * cleared.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the disconnect ad, runs the callback and loads the next disconnect ad.
 */
public final class DisconnectAdDismissedAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public final Function0<Unit> callback;

    public DisconnectAdDismissedAction(RhythmAdManager rhythmAdManager, Function0<Unit> callback) {
        // Passing 0 to the Lambda constructor declares that this function takes no arguments.
        super(0);
        this.owner = rhythmAdManager;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Order: drop the used disconnect ad, run the caller's callback, then start loading the
        // next disconnect ad.
        this.owner.disconnectInterstitial = null;
        this.callback.invoke();
        this.owner.loadDisconnectAd();
        return Unit.INSTANCE;
    }
}

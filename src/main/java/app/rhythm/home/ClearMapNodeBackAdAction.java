/*
 * A no-argument Kotlin function object that keeps its owner so it can reach it later. When
 * invoked, it sets the owner's mapNodeBackInterstitial to null and returns Unit.
 */
package app.rhythm.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the map node back ad.
 */
public final class ClearMapNodeBackAdAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public ClearMapNodeBackAdAction(RhythmAdManager rhythmAdManager) {
        // Passing 0 to the Lambda constructor declares that this function takes no arguments.
        super(0);
        this.owner = rhythmAdManager;
    }

    @Override
    public final Object invoke() {
        // Only mapNodeBackInterstitial is dropped; unlike ClearNodeAdAction, loadMapNodeBackAd is
        // not called.
        this.owner.mapNodeBackInterstitial = null;
        return Unit.INSTANCE;
    }
}

/*
 * Wraps the home screen's refresh as a no-argument Kotlin function, so code that takes a Function0
 * can call it; invoke runs refresh and returns Unit.
 */
package app.ad.value;

import zentetro.rhythm.ui.page.RhythmHomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeRefreshAction extends Lambda implements Function0 {
    public final RhythmHomeActivity activity;

    public HomeRefreshAction(RhythmHomeActivity rhythmHomeActivity) {
        super(0);
        this.activity = rhythmHomeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.activity.refresh();
        return Unit.INSTANCE;
    }
}

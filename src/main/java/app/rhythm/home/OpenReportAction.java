/*
 * Starts the report screen through RhythmReportActivity's companion. The home activity held in the
 * helper's reference is the context it starts from.
 */
package app.rhythm.home;

import zentetro.rhythm.ad.RhythmHomeAdHelper;
import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.ui.page.RhythmReportActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the report screen from the home activity, if it is still alive.
 */
public final class OpenReportAction extends Lambda implements Function0 {

    public final RhythmHomeAdHelper helper;

    public OpenReportAction(RhythmHomeAdHelper rhythmHomeAdHelper) {
        super(0);
        this.helper = rhythmHomeAdHelper;
    }

    @Override
    public final Object invoke() {
        RhythmReportActivity.Companion companion = RhythmReportActivity.COMPANION;
        RhythmHomeActivity rhythmHomeActivity = this.helper.homeActivityRef.get();
        // The reference may no longer hold the home activity. In that case nothing is started and
        // the call still returns Unit, so callers need no null check of their own.
        if (rhythmHomeActivity != null) {
            companion.start(rhythmHomeActivity);
        }
        return Unit.INSTANCE;
    }
}

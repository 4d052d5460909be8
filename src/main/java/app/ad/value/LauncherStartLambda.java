/*
 * No-argument callback that calls startInitialization on the launcher activity it was built with
 * and returns Unit.
 */
package app.ad.value;

import zentetro.rhythm.ui.page.RhythmLauncherActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LauncherStartLambda extends Lambda<Unit> implements Function0<Unit> {

    /**
     * The activity is captured at construction, and each invoke calls startInitialization again on
     * that same instance.
     */
    public final RhythmLauncherActivity activity;

    @Override
    public final Unit invoke() {
        RhythmLauncherActivity activity = this.activity;
        int initFlag = RhythmLauncherActivity.INITIAL_PROGRESS;
        activity.startInitialization();
        return Unit.INSTANCE;
    }

    public LauncherStartLambda(RhythmLauncherActivity activity) {
        super(0);
        this.activity = activity;
    }
}

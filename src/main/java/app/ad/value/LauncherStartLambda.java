package app.ad.value;

import zentetro.rhythm.ui.page.RhythmLauncherActivity;

/**
 * Callback that moves the launcher on through launchNext and returns the unit value.
 */
public final class LauncherStartLambda extends na.i_2 implements ma.a_2 {

    public final RhythmLauncherActivity activity;

    @Override
    public final Object a() {
        RhythmLauncherActivity activity = this.activity;
        int initFlag = RhythmLauncherActivity.initFlag;
        activity.launchNext();
        return ca.k_2.a;
    }

    public LauncherStartLambda(RhythmLauncherActivity activity) {
        super(0);
        this.activity = activity;
    }
}

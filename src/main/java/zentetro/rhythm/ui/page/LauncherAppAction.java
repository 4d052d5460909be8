package zentetro.rhythm.ui.page;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import ca.k_2;

import h6.y_2;

import na.i_2;

import va.g0_2;

import ya.j_2;

/**
 * Starts the launch ad decision in the launcher's lifecycle scope, so it is cancelled if the
 * launcher is destroyed first.
 */
public final class LauncherAppAction extends i_2 implements ma.a_2 {
    public final RhythmLauncherActivity activity;

    @Override
    public final Object a() {
        RhythmLauncherActivity launchActivity = this.activity;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(launchActivity);
        za.c_2 dispatcher = g0_2.a;
        y_2.i(scope, j_2.a, new LauncherAdCoroutine(launchActivity, null));
        return k_2.a;
    }

    public LauncherAppAction(RhythmLauncherActivity activity) {
        super(0);
        this.activity = activity;
    }
}

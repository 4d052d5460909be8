package app.ad.value;

import zentetro.rhythm.ui.page.RhythmLauncherActivity;

/**
 * Error callback. It hands the throwable to AdConfigErrorCoroutine, launched in a scope obtained
 * from the launcher activity.
 */
public final class LauncherErrorLambda extends na.i_2 implements ma.l_2 {

    public final RhythmLauncherActivity activity;

    @Override
    public final Object l(Object value) {
        Throwable error = (Throwable) value;
        na.h_2.h(error, "it");
        androidx.lifecycle.h_2 scope = androidx.lifecycle.n_2.e(this.activity);
        za.c_2 dispatcher = va.g0_2.a;
        h6.y_2.i(scope, ya.j_2.a, new AdConfigErrorCoroutine(error, null));
        return ca.k_2.a;
    }

    public LauncherErrorLambda(RhythmLauncherActivity activity) {
        super(1);
        this.activity = activity;
    }
}

package zentetro.rhythm.ui.page;

import ca.k_2;

import ha.e_2;
import ha.g_2;

import ma.p_2;

import util.AppUtils;

import va.x_2;

/**
 * Shows a launch failure's message to the user. A throwable with a null message shows nothing.
 */
@e_2(c = "zentetro.rhythm.ui.page.RhythmLauncherActivity$launcherApp$2$1", f = "RhythmLauncherActivity.kt", l = {}, m = "invokeSuspend")
public final class LauncherErrorCoroutine extends g_2 implements p_2 {
    public final Throwable throwable;

    @Override
    public final Object j(Object p1, Object p2) {
        return ((LauncherErrorCoroutine) b((x_2) p1, (fa.d_2) p2)).g(k_2.a);
    }

    // Each run gets a fresh instance holding the same throwable.
    @Override
    public final fa.d_2<k_2> b(Object paramObject, fa.d_2<?> completionHandler) {
        return (fa.d_2<k_2>) (fa.d_2) new LauncherErrorCoroutine(this.throwable, (fa.d_2) completionHandler);
    }

    @Override
    public final Object g(Object paramObject) {
        p7.a_2.f(paramObject);
        String message = throwable.getMessage();
        if (message != null) {
            AppUtils.showMessage(message);
        }
        return k_2.a;
    }

    public LauncherErrorCoroutine(Throwable throwable, fa.d_2<? super LauncherErrorCoroutine> completionHandler) {
        super(2, (fa.d_2) completionHandler);
        this.throwable = throwable;
    }
}

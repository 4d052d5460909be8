package app.ad.value;

import utils.UiUtils;

@ha.e_2(c = "zentetro.rhythm.ui.page.RhythmLauncherActivity$adConfig$1$2$1", f = "RhythmLauncherActivity.kt", l = {}, m = "invokeSuspend")
public final class AdConfigErrorCoroutine extends ha.g_2 implements ma.p_2 {

    public final Throwable error;

    @Override
    public final Object j(Object value, Object completion) {
        va.x_2 scope = (va.x_2) value;
        fa.d_2 continuation = (fa.d_2) completion;
        new AdConfigErrorCoroutine(this.error, continuation);
        ca.k_2 unit = ca.k_2.a;
        // On this path the message is shown here directly, not through the fresh instance's g.
        p7.a_2.f(unit);
        if (this.error.getMessage() != null) {
            UiUtils.showMessage(this.error.getMessage());
        }
        return unit;
    }

    public AdConfigErrorCoroutine(final Throwable error, final fa.d_2<? super AdConfigErrorCoroutine> completion) {
        super(2, (fa.d_2) completion);
        this.error = error;
    }

    @Override
    public final fa.d_2<ca.k_2> b(Object value, fa.d_2<?> completion) {
        return (fa.d_2<ca.k_2>) (fa.d_2) (new AdConfigErrorCoroutine(this.error, (fa.d_2) completion));
    }

    @Override
    public final Object g(Object result) {
        p7.a_2.f(result);
        if (this.error.getMessage() != null) {
            UiUtils.showMessage(this.error.getMessage());
        }
        return ca.k_2.a;
    }

}

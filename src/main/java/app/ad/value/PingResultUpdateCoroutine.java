package app.ad.value;

import databinding.RhythmActivityReportBinding;

import zentetro.rhythm.R;
import zentetro.rhythm.ui.page.RhythmReportActivity;

import java.util.Arrays;

@ha.e_2(c = "zentetro.rhythm.ui.page.RhythmReportActivity$rhythmPingIp$1$1$2", f = "RhythmReportActivity.kt", l = {}, m = "invokeSuspend")
public final class PingResultUpdateCoroutine extends ha.g_2 implements ma.p_2 {

    public final RhythmReportActivity activity;
    public final int ping;

    @Override
    public final Object j(Object value, Object completion) {
        va.x_2 scope = (va.x_2) value;
        fa.d_2 continuation = (fa.d_2) completion;
        PingResultUpdateCoroutine pingResultUpdateCoroutine = new PingResultUpdateCoroutine(this.activity, this.ping, continuation);
        ca.k_2 unit = ca.k_2.a;
        pingResultUpdateCoroutine.g(unit);
        return unit;
    }

    public PingResultUpdateCoroutine(final RhythmReportActivity activity, final int ping, final fa.d_2<? super PingResultUpdateCoroutine> completion) {
        super(2, (fa.d_2) completion);
        this.activity = activity;
        this.ping = ping;
    }

    @Override
    public final fa.d_2<ca.k_2> b(Object value, fa.d_2<?> completion) {
        return (fa.d_2<ca.k_2>) (fa.d_2) (new PingResultUpdateCoroutine(this.activity, this.ping, (fa.d_2) completion));
    }

    @Override
    public final Object g(Object result) {
        p7.a_2.f(result);
        RhythmReportActivity.Companion companion = RhythmReportActivity.Companion;
        ((RhythmActivityReportBinding) this.activity.getBinding()).rhythmTvReportPing.setText(String.format(this.activity.getString(R.string.rhythm_ping_format, new Integer(this.ping)), Arrays.copyOf(new Object[0], 0)));
        return ca.k_2.a;
    }

}

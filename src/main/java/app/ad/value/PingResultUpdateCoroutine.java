/*
 * Coroutine body that writes a ping value into the report screen's ping text. It is built with the
 * activity and the measured value. invokeSuspend rethrows a failed incoming result, then formats
 * the value with the rhythm_ping_format resource and sets it on rhythmTvReportPing. invoke builds
 * a fresh copy and runs its body directly.
 */
package app.ad.value;

import databinding.RhythmActivityReportBinding;

import zentetro.rhythm.R;
import zentetro.rhythm.ui.page.RhythmReportActivity;

import java.util.Arrays;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "zentetro.rhythm.ui.page.RhythmReportActivity$rhythmPingIp$1$1$2", f = "RhythmReportActivity.kt", l = {}, m = "invokeSuspend")
public final class PingResultUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RhythmReportActivity activity;
    // The value shown comes from RhythmPingIpCoroutine, which passes 10000 when no average was
    // parsed or the ping command failed.
    public final int ping;

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        PingResultUpdateCoroutine pingResultUpdateCoroutine = new PingResultUpdateCoroutine(this.activity, this.ping, continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs at once on the caller's thread, and because it touches a view, this must
        // happen on the main thread.
        pingResultUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    public PingResultUpdateCoroutine(final RhythmReportActivity activity, final int ping, final Continuation<? super PingResultUpdateCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.ping = ping;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new PingResultUpdateCoroutine(this.activity, this.ping, (Continuation) completion));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The number is inserted by getString through the format resource. String.format then gets
        // an empty argument array and only reprocesses that already formatted text.
        ResultKt.throwOnFailure(result);
        ((RhythmActivityReportBinding) this.activity.getBinding()).rhythmTvReportPing.setText(String.format(this.activity.getString(R.string.rhythm_ping_format, new Integer(this.ping)), Arrays.copyOf(new Object[0], 0)));
        return Unit.INSTANCE;
    }

}

/*
 * Coroutine body that shows the message of a stored error through UiUtils.showMessage.
 * invokeSuspend first rethrows a failed incoming result and then shows the message. invoke does
 * the same check-and-show directly and returns Unit.
 */
package app.ad.value;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import utils.UiUtils;

@DebugMetadata(c = "zentetro.rhythm.ui.page.RhythmLauncherActivity$adConfig$1$2$1", f = "RhythmLauncherActivity.kt", l = {}, m = "invokeSuspend")
public final class AdConfigErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Throwable error;

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        new AdConfigErrorCoroutine(this.error, continuation);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // A throwable whose message is null is skipped, so nothing appears on screen for it.
        if (this.error.getMessage() != null) {
            UiUtils.showMessage(this.error.getMessage());
        }
        return unit;
    }

    public AdConfigErrorCoroutine(final Throwable error, final Continuation<? super AdConfigErrorCoroutine> completion) {
        // Arity 2 matches the Function2 shape that coroutine builders call with the scope and the
        // completion.
        super(2, (Continuation) completion);
        this.error = error;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a fresh copy tied to the new completion and carrying the same error.
        return (Continuation<Unit>) (Continuation) (new AdConfigErrorCoroutine(this.error, (Continuation) completion));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // invokeSuspend uses the same null guard as invoke.
        if (this.error.getMessage() != null) {
            UiUtils.showMessage(this.error.getMessage());
        }
        return Unit.INSTANCE;
    }

}

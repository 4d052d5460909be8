/*
 * Holds a Throwable and, when the coroutine body runs, passes its message to AppUtils.showMessage.
 * Nothing else is done with the throwable: it is neither rethrown nor logged, and the coroutine
 * completes with Unit.
 */
package zentetro.rhythm.ui.page;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import util.AppUtils;

@DebugMetadata(c = "zentetro.rhythm.ui.page.RhythmLauncherActivity$launcherApp$2$1", f = "RhythmLauncherActivity.kt", l = {}, m = "invokeSuspend")
public final class LauncherErrorCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Throwable throwable;

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // Creates a new instance for the given continuation and runs it straight away with Unit as
        // the resume value.
        return ((LauncherErrorCoroutine) (Continuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object paramObject, Continuation<?> completionHandler) {
        return (Continuation<Unit>) (Continuation) new LauncherErrorCoroutine(this.throwable, (Continuation) completionHandler);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        // Propagates a failed resume before the message is read.
        ResultKt.throwOnFailure(paramObject);
        String message = throwable.getMessage();
        // A throwable without a message shows nothing at all.
        if (message != null) {
            AppUtils.showMessage(message);
        }
        return Unit.INSTANCE;
    }

    public LauncherErrorCoroutine(Throwable throwable, Continuation<? super LauncherErrorCoroutine> completionHandler) {
        super(2, (Continuation) completionHandler);
        this.throwable = throwable;
    }
}

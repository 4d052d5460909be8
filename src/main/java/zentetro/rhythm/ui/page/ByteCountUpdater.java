/*
 * Runs one byte-count refresh of the report screen as a coroutine body. It holds the activity and
 * two byte values, and when resumed hands them to showByteCount on whatever dispatcher launched
 * it. RhythmReportActivity.updateByteCount builds one instance per traffic update and launches it
 * on the main dispatcher.
 */
package zentetro.rhythm.ui.page;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "zentetro.rhythm.ui.page.RhythmReportActivity$updateByteCount$1", f = "RhythmReportActivity.kt", l = {}, m = "invokeSuspend")
public final class ByteCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RhythmReportActivity activity;
    public final long downBytes;
    public final long upBytes;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance bound to the given continuation and runs it at once with Unit as
        // the resume value; the scope argument is only cast, never read.
        return ((ByteCountUpdater) (Continuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object paramObject, Continuation<?> completionHandler) {
        return (Continuation<Unit>) (Continuation) new ByteCountUpdater(this.activity, this.downBytes, this.upBytes, (Continuation) completionHandler);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        // Rethrows if the coroutine was resumed with a failure, so showByteCount runs only on a
        // normal start.
        ResultKt.throwOnFailure(paramObject);
        RhythmReportActivity reporterActivity = this.activity;
        long downloadBytes = this.downBytes;
        long uploadBytes = this.upBytes;
        RhythmReportActivity.Companion companion = RhythmReportActivity.COMPANION;
        reporterActivity.showByteCount(downloadBytes, uploadBytes);
        return Unit.INSTANCE;
    }

    public ByteCountUpdater(RhythmReportActivity activity, long downBytes, long upBytes, Continuation<? super ByteCountUpdater> completionHandler) {
        super(2, (Continuation) completionHandler);
        this.activity = activity;
        this.downBytes = downBytes;
        this.upBytes = upBytes;
    }
}

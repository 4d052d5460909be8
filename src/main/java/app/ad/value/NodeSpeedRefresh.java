/*
 * This is the main-thread step of the ping test. It copies one entry of the adapter's nodeHistory
 * into its displayed items and redraws only that row. NodeSpeedTestCoroutine launches one per node
 * on the main dispatcher, passing the node's index. The coroutine never suspends, so invokeSuspend
 * runs through in one go.
 */
package app.ad.value;

import adapter.NodeAdapter;
import zentetro.rhythm.ui.page.RhythmNodeActivity;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "zentetro.rhythm.ui.page.RhythmNodeActivity$nodeListSpeed$1$1$1$1", f = "RhythmNodeActivity.kt", l = {}, m = "invokeSuspend")
public final class NodeSpeedRefresh extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RhythmNodeActivity activity;
    // The same position is used in nodeHistory, in items and for the adapter row.
    public final int index;

    public NodeSpeedRefresh(RhythmNodeActivity rhythmNodeActivity, int index, Continuation<? super NodeSpeedRefresh> continuation) {
        super(2, (Continuation) continuation);
        this.activity = rhythmNodeActivity;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each call builds a fresh instance through create and runs it at once with Unit as the
        // resume value.
        return ((NodeSpeedRefresh) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NodeSpeedRefresh(this.activity, this.index, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        NodeAdapter nodeAdapter = this.activity.nodeAdapter;
        int i = this.index;
        // Skips the update when either list is too short for the index, for example index 5 with
        // only 5 items, instead of throwing IndexOutOfBoundsException.
        if (i < nodeAdapter.items.size() && i < nodeAdapter.state.nodeHistory.size()) {
            ((ArrayList) nodeAdapter.items).set(i, nodeAdapter.state.nodeHistory.get(i));
            nodeAdapter.notifyItemChanged(i);
        }
        return Unit.INSTANCE;
    }
}

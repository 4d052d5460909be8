/*
 * Pings every node in the app's node list one after another and stores each average round-trip
 * time, in ms, on the node. After each node it launches a NodeSpeedRefresh on the main dispatcher
 * to redraw that row and counts the report in pingedCount. A node whose address, ping run or
 * parsing fails gets 10000 instead.
 */
package app.ad.value;

import zentetro.rhythm.bean.RhythmNodeInfo;
import zentetro.rhythm.ui.page.RhythmNodeActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "zentetro.rhythm.ui.page.RhythmNodeActivity$nodeListSpeed$1", f = "RhythmNodeActivity.kt", l = {}, m = "invokeSuspend")
public final class NodeSpeedTestCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // This is the coroutine scope passed as receiver. create stores it so that invokeSuspend can
    // launch the per-row refresh jobs in it.
    public Object scope;
    public final RhythmNodeActivity activity;

    public NodeSpeedTestCoroutine(RhythmNodeActivity rhythmNodeActivity, Continuation<? super NodeSpeedTestCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = rhythmNodeActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((NodeSpeedTestCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        NodeSpeedTestCoroutine nodeSpeedTestCoroutine = new NodeSpeedTestCoroutine(this.activity, (Continuation) continuation);
        nodeSpeedTestCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) nodeSpeedTestCoroutine;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ArrayList list = this.activity.appState.nodeList;
        // pinging stays true from here until the last node reports. An empty list leaves it
        // false and the loop does nothing.
        this.activity.pinging = !list.isEmpty();
        RhythmNodeActivity nodeActivity = this.activity;
        Iterator it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            int nextIndex = index + 1;
            // A negative index means the counter wrapped past Integer.MAX_VALUE, and
            // throwIndexOverflow raises ArithmeticException.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String zoneAddress = ((RhythmNodeInfo) it.next()).getZoneAddress();
            try {
                // A leading '-' would make ping read the address as an option. Such addresses are
                // rejected here and end up in the catch with 10000.
                if (zoneAddress == null || zoneAddress.isEmpty() || zoneAddress.startsWith("-")) {
                    throw new IllegalArgumentException("Invalid zone address: " + zoneAddress);
                }
                // Sends four probes, 0.2 s apart, each waiting at most 1 s for a reply. readLines
                // blocks until ping closes its output, so nodes are tested strictly in turn.
                Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "4", "-i", "0.2", "-W", "1", zoneAddress});
                Iterator lines = ((ArrayList) TextStreamsKt.readLines(new BufferedReader(new InputStreamReader(process.getInputStream())))).iterator();
                // The value stays 10000 when no summary line appears, for example for an
                // unreachable host.
                int ping = 10000;
                while (lines.hasNext()) {
                    String line = (String) lines.next();
                    // Summary line "... min/avg/max/mdev = a/b/c/d": take the whole part of the average
                    if (line.contains("avg")) {
                        // Searching from index 20 skips the slashes in the min/avg/max/mdev label.
                        // For 'rtt min/avg/max/mdev = 12.345/23.456/34.567/1.234 ms' it finds 29,
                        // and the text up to the next dot is '23'.
                        int slashIndex = line.indexOf("/", 20);
                        String substring = line.substring(slashIndex + 1, line.indexOf(".", slashIndex));
                        ping = Integer.parseInt(substring);
                    }
                }
                // Re-reads appState.nodeList and skips the write when the current list is too
                // short for this index.
                if (index < nodeActivity.appState.nodeList.size()) {
                    ((RhythmNodeInfo) nodeActivity.appState.nodeList.get(index)).setPing(ping);
                }
                BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NodeSpeedRefresh(nodeActivity, index, null));
                // Both paths count the node, so every node reports once. With three nodes, the
                // third report makes pingedCount 3, which clears pinging and resets the count.
                nodeActivity.pingedCount++;
                if (list.size() == nodeActivity.pingedCount) {
                    nodeActivity.pinging = false;
                    nodeActivity.pingedCount = 0;
                }
            } catch (Exception e) {
                // Parse errors land here too, such as NumberFormatException from a non-numeric
                // average.
                e.printStackTrace();
                if (index < nodeActivity.appState.nodeList.size()) {
                    ((RhythmNodeInfo) nodeActivity.appState.nodeList.get(index)).setPing(10000);
                }
                BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NodeSpeedRefresh(nodeActivity, index, null));
                nodeActivity.pingedCount++;
                if (list.size() == nodeActivity.pingedCount) {
                    nodeActivity.pinging = false;
                    nodeActivity.pingedCount = 0;
                }
            }
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that measures round-trip time to an IP address by running the system ping
 * command. It stores the result on the report screen's current node and on history entries with
 * the same id, then posts a UI update. invokeSuspend reads all of the command's output and takes
 * the integer part of the average from the summary line. It then launches
 * PingResultUpdateCoroutine on the main dispatcher in the scope it was created with. Any exception
 * falls back to 10000 for both the stored value and the displayed value.
 */
package app.ad.value;

import android.text.TextUtils;

import zentetro.rhythm.bean.RhythmNodeInfo;
import zentetro.rhythm.ui.page.RhythmReportActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import kotlin.io.TextStreamsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "zentetro.rhythm.ui.page.RhythmReportActivity$rhythmPingIp$1", f = "RhythmReportActivity.kt", l = {}, m = "invokeSuspend")
public final class RhythmPingIpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The coroutine scope passed in by create or invoke. invokeSuspend launches the UI update in
    // it, so it must be set before the body runs.
    public Object scope;
    public final String ip;
    public final RhythmReportActivity activity;

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        RhythmPingIpCoroutine rhythmPingIpCoroutine = new RhythmPingIpCoroutine(this.ip, this.activity, continuation);
        // invoke copies the scope onto the new instance just as create does, so the copy's
        // invokeSuspend has a scope to launch in.
        rhythmPingIpCoroutine.scope = scope;
        Unit unit = Unit.INSTANCE;
        rhythmPingIpCoroutine.invokeSuspend(unit);
        return unit;
    }

    public RhythmPingIpCoroutine(final String ip, final RhythmReportActivity activity, final Continuation<? super RhythmPingIpCoroutine> completion) {
        super(2, (Continuation) completion);
        this.ip = ip;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RhythmPingIpCoroutine rhythmPingIpCoroutine = new RhythmPingIpCoroutine(this.ip, this.activity, (Continuation) completion);
        rhythmPingIpCoroutine.scope = value;
        return (Continuation<Unit>) (Continuation) rhythmPingIpCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            // The command sends four echo requests 0.2 s apart, each waiting at most 1 s for a
            // reply. Leading and trailing spaces in the IP are trimmed first.
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "4", "-i", "0.2", "-W", "1", this.ip.trim()});
            // readLines reads to the end of the output, so this call blocks until ping closes its
            // output.
            ArrayList<String> lines = (ArrayList<String>) TextStreamsKt.readLines(new BufferedReader(new InputStreamReader(process.getInputStream())));
            // 10000 is kept when no line contains "avg"; if several lines do, the last one wins.
            int ping = 10000;
            for (String line : lines) {
                // The summary line holds min/avg/max; take the integer part of the average
                if (line.contains("avg")) {
                    // Searching from index 20 skips the slashes in the label. For "rtt
                    // min/avg/max/mdev = 10.123/12.456/15.789/2.001 ms" the slash found follows
                    // 10.123, and the text up to the next dot is "12", so ping becomes 12. A line
                    // without this shape makes parsing throw, which sends control to the catch
                    // branch.
                    int startIndex = line.indexOf("/", 20);
                    ping = Integer.parseInt(line.substring(startIndex + 1, line.indexOf(".", startIndex)));
                }
            }
            // With no current node, nothing is set here. In the loop below, only history entries
            // whose id is also null would match, because TextUtils.equals treats two nulls as
            // equal.
            RhythmNodeInfo rhythmNodeInfo = this.activity.rhythmState.currentNode;
            if (rhythmNodeInfo != null) {
                rhythmNodeInfo.setPing(ping);
            }
            for (RhythmNodeInfo nodeInfo : (ArrayList<RhythmNodeInfo>) this.activity.rhythmState.nodeHistory) {
                // Every history entry with the current node's id gets the value, so duplicate
                // entries are all updated.
                if (TextUtils.equals(nodeInfo.getId(), (this.activity.rhythmState.currentNode == null) ? null : this.activity.rhythmState.currentNode.getId())) {
                    nodeInfo.setPing(ping);
                }
            }
            // The text view update is sent to the main dispatcher so it runs on the UI thread.
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PingResultUpdateCoroutine(this.activity, ping, null));
        } catch (Exception e) {
            // Any failure, from starting the process to parsing the number, lands here. It records
            // 10000 in the same places as the success path and shows 10000.
            e.printStackTrace();
            RhythmNodeInfo rhythmNodeInfo = this.activity.rhythmState.currentNode;
            if (rhythmNodeInfo != null) {
                rhythmNodeInfo.setPing(10000);
            }
            for (RhythmNodeInfo nodeInfo : (ArrayList<RhythmNodeInfo>) this.activity.rhythmState.nodeHistory) {
                if (TextUtils.equals(nodeInfo.getId(), (this.activity.rhythmState.currentNode == null) ? null : this.activity.rhythmState.currentNode.getId())) {
                    nodeInfo.setPing(10000);
                }
            }
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PingResultUpdateCoroutine(this.activity, 10000, null));
        }
        return Unit.INSTANCE;
    }

}

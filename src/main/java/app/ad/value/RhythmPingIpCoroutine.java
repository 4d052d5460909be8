package app.ad.value;

import android.text.TextUtils;

import zentetro.rhythm.bean.RhythmNodeInfo;
import zentetro.rhythm.ui.page.RhythmReportActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

@ha.e_2(c = "zentetro.rhythm.ui.page.RhythmReportActivity$rhythmPingIp$1", f = "RhythmReportActivity.kt", l = {}, m = "invokeSuspend")
public final class RhythmPingIpCoroutine extends ha.g_2 implements ma.p_2 {

    public Object scope;
    public final String ip;
    public final RhythmReportActivity activity;

    @Override
    public final Object j(Object value, Object completion) {
        va.x_2 scope = (va.x_2) value;
        fa.d_2 continuation = (fa.d_2) completion;
        RhythmPingIpCoroutine rhythmPingIpCoroutine = new RhythmPingIpCoroutine(this.ip, this.activity, continuation);
        rhythmPingIpCoroutine.scope = scope;
        ca.k_2 unit = ca.k_2.a;
        rhythmPingIpCoroutine.g(unit);
        return unit;
    }

    public RhythmPingIpCoroutine(final String ip, final RhythmReportActivity activity, final fa.d_2<? super RhythmPingIpCoroutine> completion) {
        super(2, (fa.d_2) completion);
        this.ip = ip;
        this.activity = activity;
    }

    @Override
    public final fa.d_2<ca.k_2> b(Object value, fa.d_2<?> completion) {
        RhythmPingIpCoroutine rhythmPingIpCoroutine = new RhythmPingIpCoroutine(this.ip, this.activity, (fa.d_2) completion);
        rhythmPingIpCoroutine.scope = value;
        return (fa.d_2<ca.k_2>) (fa.d_2) rhythmPingIpCoroutine;
    }

    @Override
    public final Object g(Object result) {
        p7.a_2.f(result);
        va.x_2 scope = (va.x_2) this.scope;
        try {
            // Sends four probes 0.2 s apart, each waiting at most 1 s. The address is trimmed so
            // that stray spaces do not reach ping as part of the argument.
            Process execPing = Runtime.getRuntime().exec(new String[]{"ping", "-c", "4", "-i", "0.2", "-W", "1", this.ip.trim()});
            ArrayList<String> readerList = (ArrayList<String>) h6.a0_2.b(new BufferedReader(new InputStreamReader(execPing.getInputStream())));
            // Stays 10000 when no line contains "avg", for example when every probe is lost.
            int tempPing = 10000;
            for (String temp : readerList) {
                // The summary line holds min/avg/max; take the integer part of the average
                if (ua.l_2.r(temp, "avg")) {
                    int startIndex = ua.l_2.w(temp, "/", 20, false, 4);
                    // If the slice is not a number, the exception goes to the catch below, which
                    // also reports 10000.
                    tempPing = Integer.parseInt(temp.substring(startIndex + 1, ua.l_2.w(temp, ".", startIndex, false, 4)));
                }
            }
            RhythmNodeInfo rhythmNodeInfo = this.activity.nodeData.currentNode;
            // The current node and the list are updated separately. List entries match by id, and
            // with no current node, entries with a null id match.
            if (rhythmNodeInfo != null) {
                rhythmNodeInfo.setPing(tempPing);
            }
            for (RhythmNodeInfo nodeInfo : (ArrayList<RhythmNodeInfo>) this.activity.nodeData.nodeList) {
                if (TextUtils.equals(nodeInfo.getId(), (this.activity.nodeData.currentNode == null) ? null : this.activity.nodeData.currentNode.getId())) {
                    nodeInfo.setPing(tempPing);
                }
            }
            za.c_2 dispatcher = va.g0_2.a;
            // The label is refreshed in a separate coroutine launched in this same scope.
            h6.y_2.i(scope, ya.j_2.a, new PingResultUpdateCoroutine(this.activity, tempPing, null));
        } catch (Exception e) {
            // Any failure, including exec itself, gives the same 10000 as an unreachable host.
            e.printStackTrace();
            RhythmNodeInfo rhythmNodeInfo = this.activity.nodeData.currentNode;
            if (rhythmNodeInfo != null) {
                rhythmNodeInfo.setPing(10000);
            }
            for (RhythmNodeInfo nodeInfo : (ArrayList<RhythmNodeInfo>) this.activity.nodeData.nodeList) {
                if (TextUtils.equals(nodeInfo.getId(), (this.activity.nodeData.currentNode == null) ? null : this.activity.nodeData.currentNode.getId())) {
                    nodeInfo.setPing(10000);
                }
            }
            za.c_2 dispatcher = va.g0_2.a;
            h6.y_2.i(scope, ya.j_2.a, new PingResultUpdateCoroutine(this.activity, 10000, null));
        }
        return ca.k_2.a;
    }

}

/*
 * Fetches the node list, decrypts and parses the JSON reply, and on a 200 code replaces the
 * service state's node history with the decoded list. It then keeps or resets the selected node
 * and starts a node update in the activity's lifecycle scope. A failed request returns silently,
 * and a non-200 code shows the server's message as a toast. Parse and decode errors are only
 * printed.
 */
package app.ad.value

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import zentetro.rhythm.bean.RhythmNodeInfo
import zentetro.rhythm.net.RhythmNodeListTypeToken
import zentetro.rhythm.net.RhythmNodeListRequest
import zentetro.rhythm.ui.page.RhythmNodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import toast.ToastHelper

class NodeListReloader(
    private val activity: RhythmNodeActivity
) {
    suspend fun run() {
       // The map is read by the names rhythmCode, rhythmData and rhythmMsg, and a missing entry
       // falls back to the empty string.
       val keys = activity.netUtil.buildResultKeys("state","notes","gen")
        // Only the request itself is guarded; decoding errors are not caught here
        val b = try {
            RhythmNodeListRequest(activity.dataNetUtil).invokeSuspend()
        } catch (e: Throwable) {
            return
        }
        val decode = activity.dataNetUtil.appConfig.decrypt(b)
        try {
            val jsonObject = JSONObject(decode)
            if (200 == jsonObject.getInt(keys["rhythmCode"]?:"")) {
                val data = jsonObject.getString(keys["rhythmData"]?:"")
                try {
                    val list = activity.netUtil.gson.fromJson<MutableList<RhythmNodeInfo>>(
                        data,
                        RhythmNodeListTypeToken().type
                    )
                    // The history is replaced outright, so an empty list empties it. That case
                    // also leaves the selection as it was and skips updateNodes.
                    activity.dataNetUtil.serviceState.nodeHistory.clear()
                    activity.dataNetUtil.serviceState.nodeHistory.addAll(list)
                    if (list.isNotEmpty()) {
                        // Keep the selected node if it is still listed, else select the first one
                        var flag = false
                        // TextUtils.equals treats two nulls as equal. For example, with selected
                        // id "b", ids ["a","b"] keep the selection, while ["a","c"] select "a".
                        for (node in list) {
                            if (TextUtils.equals(
                                    node.id,
                                    activity.appState.selectedNode?.id
                                )
                            ) {
                                flag = true
                            }
                        }
                        if (!flag) {
                            activity.appState.selectedNode = list[0]
                        }
                        // This is a new coroutine, so run() returns without waiting for
                        // updateNodes.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activity.updateNodes()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Throwable(
                    jsonObject.getString(keys["rhythmMsg"]?:"")
                ).message?.let { ToastHelper.show(it) }
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

}

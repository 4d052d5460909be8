/*
 * Requests a token using a device-info request body, decrypts and parses the reply, and on a 200
 * code stores the token's encrypt value and nullity time. After saving, it launches a coroutine in
 * host's scope that fetches and applies the node list the same way NodeListReloader does. That
 * coroutine uses activity's helpers and state. Host supplies the token-side helpers and the scope
 * in which toasts and follow-up work run. Request failures, non-200 codes and token parse errors
 * show a toast, while node-list errors are only printed.
 */
package app.ad.value

import toast.ToastHelper
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import zentetro.rhythm.base.RhythmBaseActivity
import zentetro.rhythm.bean.RhythmNodeInfo
import zentetro.rhythm.bean.RhythmToken
import zentetro.rhythm.net.RhythmNodeListTypeToken
import zentetro.rhythm.net.RhythmNodeListRequest
import zentetro.rhythm.ui.page.RhythmNodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class RefreshNodeJob(
    private val host: RhythmBaseActivity,
    private val activity: RhythmNodeActivity
) {
    suspend fun run() {
       // These arguments differ from those at the node-list step, but the lookups use the same
       // names. The inner block builds and shadows its own map.
       val keys =     host.netUtil.buildResultKeys("backState","exegesis","gen")
        // Only the request itself is guarded; decoding errors are not caught here
        val b = try {
            val i = host.dataNetUtil.getApi()
            i.requestToken(
                host.netUtil.deviceInfo.buildRequestBody()
            )
        } catch (e3: Throwable) {
            // Toasts are posted to Dispatchers.Main, so ToastHelper runs on the main thread
            // whatever dispatcher run() is on.
            host.lifecycleScope.launch(Dispatchers.Main) {
                e3.message?.let { ToastHelper.show(it) }
            }
            // Returning here skips decryption, so the token store is not touched.
            return
        }
        val decode = host.dataNetUtil.appConfig.decrypt(b)
        try {
            val jsonObject = JSONObject(decode)
            if (200 == jsonObject.getInt(keys["rhythmCode"]?:"") ) {
                val data = jsonObject.getString(keys["rhythmData"]?:"")
                try {
                    // A Gson failure or a missing token field lands in the catch below and is
                    // shown as a toast.
                    val token = host.netUtil.gson.fromJson(data, RhythmToken::class.java)
                    host.netUtil.tokenStore.saveEncrypt(token.encrypt)
                    // Both store calls finish before the node-list coroutine is launched.
                    host.netUtil.tokenStore.saveNullityTime(token.nullityTime)
                    // This runs in host's scope, so it can outlive run(). Failures inside it
                    // are only printed and never reach the message shown to the user.
                    host.lifecycleScope.launch(Dispatchers.IO) {
                            // This block redeclares keys, b, decode, jsonObject and data,
                            // shadowing the outer values of the same names.
                            val keys =     activity.netUtil.buildResultKeys("state","notes","gen")
                            val b = try {
                                RhythmNodeListRequest(activity.dataNetUtil).invokeSuspend()
                            } catch (e: Throwable) {
                                // Only this inner coroutine ends. The saved token stays in place.
                                return@launch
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
                                        // As in NodeListReloader, an empty reply clears the
                                        // history and keeps the current selection.
                                        activity.dataNetUtil.serviceState.nodeHistory.clear()
                                        activity.dataNetUtil.serviceState.nodeHistory.addAll(list)
                                        if (list.isNotEmpty()) {
                                            // Keep the selected node if it is still listed, else select the first one
                                            var flag = false
                                            // The selection check compares ids with
                                            // TextUtils.equals. A listed id keeps the selection,
                                            // and otherwise list[0] becomes selected.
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
                                            // The update runs in activity's scope, separate from
                                            // the host-scoped coroutine that launched it.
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
                                    )
                                }
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }

                    }
                } catch (e2: Exception) {
                    // This catch covers the token decode and store calls, not the launched
                    // node-list coroutine.
                    e2.printStackTrace()
                    host.lifecycleScope.launch(Dispatchers.Main) {
                        e2.message?.let { ToastHelper.show(it) }
                    }
                }
            } else {
                // The Throwable carries only the server's message text for the toast.
                val e3 = Throwable(
                    jsonObject.getString(keys["rhythmMsg"]?:"")
                )
                host.lifecycleScope.launch(Dispatchers.Main) {
                    e3.message?.let { ToastHelper.show(it) }
                }
            }
        } catch (e2: Exception) {
            // This catch receives JSON errors from parsing the reply or reading the code and
            // message fields.
            e2.printStackTrace()
            host.lifecycleScope.launch(Dispatchers.Main) {
                e2.message?.let { ToastHelper.show(it) }
            }
        }
    }


}

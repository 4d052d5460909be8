/*
 * Requests service info for the activity's current node and stores the decoded result. fetch()
 * decrypts the response body, checks its status field, parses the data field with Gson and hands
 * it to the service state. A failed request, a bad status, a parse error and success all end with
 * serviceLoading cleared.
 */
package zentetro.rhythm.ui.page

import zentetro.rhythm.bean.RhythmServiceInfo
import org.json.JSONObject

class ServiceInfoFetcher(private val activity: RhythmHomeActivity) {
    suspend fun fetch() {
        val context = activity.rhythmApi
        // With no current node the request is sent with an empty id.
        val nodeId = activity.getHomeState().currentNode?.id.orEmpty()
        val keys = context.buildResultKeys("state", "explanatoryNote", "gen")
        // Only the request is inside runCatching; decryption and parsing below are handled in the
        // success block.
        runCatching { context.requestServiceInfo(nodeId) }
            .onSuccess { body: String ->
                val decrypted = context.appConfig.decrypt(body)
                try {
                    val result = JSONObject(decrypted)
                    // Field names come from the key map; a missing key gives an empty name, so the
                    // lookup throws and the outer catch clears the loading flag.
                    val status: String = keys["rhythmCode"] ?: ""
                    if (200 != result.getInt(status)) {
                        val message = result.getString(keys["rhythmMsg"] ?: "")
                        // The error is built but not reported anywhere
                        Throwable(message)
                    } else {
                        val gen = result.getString(keys["rhythmData"] ?: "")
                        try {
                            val serviceInfo = context.gson.fromJson(gen, RhythmServiceInfo::class.java)
                            context.serviceState.putServiceInfo(serviceInfo)
                            activity.serviceLoading = false
                            // onSuccess is inline, so this returns from fetch() itself and skips
                            // the reset after the inner catch, already done one line up.
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    activity.serviceLoading = false
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.serviceLoading = false
                }
            }
            .onFailure {
                activity.serviceLoading = false
            }
    }
}

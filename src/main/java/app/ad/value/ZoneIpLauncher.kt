/*
 * Fetches zone data for a node's zone address through the map activity's data network and decrypts
 * the reply. On status 200 it parses the data field as a RhythmIPBean, stores it in the map
 * state's ipInfos under that address and updates the map. Everything runs in the caller's
 * coroutine context, including the toast for a non-200 status.
 */
package app.ad.value

import zentetro.rhythm.bean.RhythmIPBean
import zentetro.rhythm.bean.RhythmNodeInfo
import zentetro.rhythm.ui.page.RhythmMapActivity
import org.json.JSONObject
import toast.ToastHelper

class ZoneIpLauncher(
    private val mapActivity: RhythmMapActivity,
    private val nodeInfo: RhythmNodeInfo,
) {

    suspend fun run() {

        val dataNet = mapActivity.dataNet

        val keys = dataNet.buildResultKeys(
            codeKey = "ship",
            messageKey = "gloss",
            dataKey = "dataInfo",
        )

        val ip = nodeInfo.zoneAddress

        // A failed request is dropped without notice.
        val json = runCatching { dataNet.zoneIp(ip) }.getOrElse { return }

        val rawResult = dataNet.appConfig.decrypt(json)

        try {

            val jsonObj = JSONObject(rawResult)

            // A missing code field throws here and is only printed by the outer catch, with no
            // toast.
            if (200 != jsonObj.getInt(keys["rhythmCode"] ?: "")) {

                // The server's error is shown as a toast.
                val exp = Throwable(jsonObj.getString(keys["rhythmMsg"] ?: ""))
                exp.message?.let { ToastHelper.show(it) }

            } else {

                val stringBean = jsonObj.getString(keys["rhythmData"] ?: "")

                try {

                    val dataInfo = dataNet.gson.fromJson<RhythmIPBean>(stringBean, RhythmIPBean::class.java)

                    // Writing the cache first lets updateMap run with the bean already stored in
                    // the map state.
                    mapActivity.state.ipInfos[nodeInfo.zoneAddress] = dataInfo

                    mapActivity.updateMap(dataInfo)

                } catch (exp: Exception) {
                    exp.printStackTrace()
                }

            }

        } catch (exp: Exception) {
            // Catches JSON parse failures of the decrypted reply. No toast is shown for these.
            exp.printStackTrace()
        }

    }

}

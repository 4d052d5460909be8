/*
 * Requests a token with the host's device info, decrypts the reply, checks for status 200 and
 * stores the token's encrypt and nullity-time values in the token store. Only after both values
 * are saved does it start a second coroutine on the IO dispatcher in the host's lifecycle scope.
 * That coroutine fetches zone data for the node's zone address through the map activity's own data
 * network, caches the parsed bean in the map state and updates the map. Errors in the token stage
 * are shown as toasts posted to the main dispatcher. Errors while parsing the zone data are only
 * printed.
 */
package app.ad.value

import toast.ToastHelper
import androidx.lifecycle.lifecycleScope
import zentetro.rhythm.base.RhythmBaseActivity
import zentetro.rhythm.bean.RhythmIPBean
import zentetro.rhythm.bean.RhythmNodeInfo
import zentetro.rhythm.bean.RhythmToken
import zentetro.rhythm.ui.page.RhythmMapActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class NodeInfoLauncher(
    private val host: RhythmBaseActivity,
    private val mapActivity: RhythmMapActivity,
    private val nodeInfo: RhythmNodeInfo,
) {

    suspend fun run() {

        val dataNet = host.dataNet

        val keys = dataNet.buildResultKeys(codeKey = "backState", messageKey = "exegesis", dataKey = "gen")

        val tokenResult = runCatching {
            dataNet.getApi().requestToken(dataNet.deviceInfo.buildRequestBody())
        }

        val rawResult = tokenResult.getOrElse { exp ->

            host.lifecycleScope.launch(Dispatchers.Main) {

                exp.message?.let { ToastHelper.show(it) }

            }

            // Leaves run() at once and does not wait for the toast. No token is stored and the
            // zone request is never made.
            return

        }

        val json = dataNet.appConfig.decrypt(rawResult)

        try {

            val jsonObj = JSONObject(json)

            // A missing or non-integer code field makes getInt throw a JSONException. The outer
            // catch turns it into a toast, just as a non-200 status does.
            if (200 != jsonObj.getInt(keys["rhythmCode"] ?: "")) {

                val exp = Throwable(jsonObj.getString(keys["rhythmMsg"] ?: ""))

                host.lifecycleScope.launch(Dispatchers.Main) {

                    exp.message?.let { ToastHelper.show(it) }

                }

            } else {

                // The data field is itself a JSON string. Gson decodes it in a second step.
                val stringBean = jsonObj.getString(keys["rhythmData"] ?: "")

                try {

                    val beanResult = dataNet.gson.fromJson<RhythmToken>(stringBean, RhythmToken::class.java)

                    dataNet.tokenStore.saveEncrypt(beanResult.encrypt)

                    dataNet.tokenStore.saveNullityTime(beanResult.nullityTime)

                    // run() returns without waiting for this job. The job is tied to the host's
                    // lifecycle scope, so it is cancelled when the host's lifecycle ends.
                    host.lifecycleScope.launch(Dispatchers.IO) {

                        val mapNet = mapActivity.dataNet

                        // This shadows the outer keys because the zone reply uses different field
                        // names from the token reply.
                        val keys = mapNet.buildResultKeys(
                            codeKey = "ship",
                            messageKey = "gloss",
                            dataKey = "dataInfo",
                        )

                        val ip = nodeInfo.zoneAddress

                        // A failed request is dropped without notice.
                        val json = runCatching { mapNet.zoneIp(ip) }.getOrElse { return@launch }

                        val rawResult = mapNet.appConfig.decrypt(json)

                        try {

                            val jsonObj = JSONObject(rawResult)

                            if (200 != jsonObj.getInt(keys["rhythmCode"] ?: "")) {

                                // The server's error is shown as a toast.
                                val exp = Throwable(jsonObj.getString(keys["rhythmMsg"] ?: ""))
                                exp.message?.let { ToastHelper.show(it) }

                            } else {

                                val stringBean = jsonObj.getString(keys["rhythmData"] ?: "")

                                try {

                                    val dataInfo = mapNet.gson.fromJson<RhythmIPBean>(stringBean, RhythmIPBean::class.java)

                                    // The bean is stored under the zone address before updateMap
                                    // runs, so the map state already holds it while the map
                                    // updates.
                                    mapActivity.state.ipInfos[nodeInfo.zoneAddress] = dataInfo

                                    mapActivity.updateMap(dataInfo)

                                } catch (exp: Exception) {
                                    exp.printStackTrace()
                                }

                            }

                        } catch (exp: Exception) {
                            exp.printStackTrace()
                        }

                    }

                } catch (exp: Exception) {

                    // Catches Gson failures and token-store errors. Any value saved before the
                    // failure stays in the store.
                    exp.printStackTrace()

                    host.lifecycleScope.launch(Dispatchers.Main) {

                        exp.message?.let { ToastHelper.show(it) }

                    }

                }

            }

        } catch (exp: Exception) {

            exp.printStackTrace()

            host.lifecycleScope.launch(Dispatchers.Main) {

                exp.message?.let { ToastHelper.show(it) }

            }

        }

    }

}

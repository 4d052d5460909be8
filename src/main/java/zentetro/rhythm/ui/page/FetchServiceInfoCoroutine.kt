/*
 * Requests service info for the current node on the home screen and decrypts the reply with the
 * app config. When the reply's code is 200, it parses the data field into a RhythmServiceInfo and
 * stores it in serviceState. The activity's loadingService flag is cleared when the request fails
 * and after a reply is handled.
 */
package zentetro.rhythm.ui.page

import zentetro.rhythm.bean.RhythmServiceInfo
import zentetro.rhythm.net.RhythmServiceCoroutine
import org.json.JSONObject

internal class FetchServiceInfoCoroutine(
    private val activity: RhythmHomeActivity,
    ) {
    //执行
    suspend fun invokeSuspend() {
        val net = activity.dataNetUtil
        val nodeId: String = activity.getHomeState().currentNode?.id ?: ""
        // Reply field names are looked up through this map as rhythmCode, rhythmMsg and
        // rhythmData. If an entry is missing, the lookup falls back to an empty name, so getInt or
        // getString throws and the outer catch handles it.
        val requestResultKeys = net.buildResultKeys("state", "explanatoryNote", "gen")
//get设置的请求
        val requestResult =
            runCatching { RhythmServiceCoroutine(net, nodeId).invokeSuspend(Unit) as String }
        if (requestResult.isFailure) {
            activity.loadingService = false
        }
        if (requestResult.isSuccess) {
            //获取成功后
            val decrypted = net.appConfig.decrypt(requestResult.getOrThrow())
            try {
                val dataJson = JSONObject(decrypted)
                if (200 != dataJson.getInt(requestResultKeys["rhythmCode"] ?: "")) {
                    //如果服务端错误
                    val e =
                        Throwable(dataJson.getString(requestResultKeys["rhythmMsg"] ?: ""))
                } else {
                    //如果服务端正常不错误
                    val e = dataJson.getString(requestResultKeys["rhythmData"] ?: "")
                    try {
                        val bean = net.gson.fromJson(e, RhythmServiceInfo::class.java)
                        net.serviceState.putServiceInfo(bean)
                        activity.loadingService = false
                    } catch (parseEr: Exception) {
                        parseEr.printStackTrace()
                    }

                }
                // This runs even when the inner catch has swallowed a parse error, so the flag is
                // cleared then too.
                activity.loadingService = false
            } catch (decodeEr: Exception) {
                //string转jsonBean 异常
                decodeEr.printStackTrace()
                activity.loadingService = false
            }
        }
    }
}

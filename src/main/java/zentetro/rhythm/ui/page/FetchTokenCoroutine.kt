/*
 * Sends a token request built from device info through the network API and returns the raw reply
 * untyped; callers cast it to String.
 */
package zentetro.rhythm.ui.page

import zentetro.rhythm.net.RhythmDataNetUtil

internal class FetchTokenCoroutine(
    private val dataNetUtil: RhythmDataNetUtil,
) {
    //执行
    suspend fun invokeSuspend(): Any? {
        val api = dataNetUtil.getApi()
        val requestPayload = dataNetUtil.deviceInfo.buildRequestBody()

        return api.requestToken(requestPayload)
    }
}

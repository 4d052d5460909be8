package app.ad.value

import zentetro.rhythm.net.RhythmDataNetUtil

class TokenFetchCoroutine(
    private val DataNet: RhythmDataNetUtil,
) {
    /**
     * Exceptions from fetchToken propagate; FirstRunCoroutine toasts them and stops there.
     */
    suspend fun run(): String {
        val api = DataNet.getApi()
        val body = DataNet.deviceInfo.buildRequestBody()
        return api.requestToken(body)
    }
}

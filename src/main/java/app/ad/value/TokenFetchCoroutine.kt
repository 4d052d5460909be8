/*
 * Builds a request body from device info and returns the API's raw token reply, which
 * FirstRunCoroutine then decrypts.
 */
package app.ad.value

import zentetro.rhythm.net.RhythmDataNetUtil

class TokenFetchCoroutine(
    private val dataNet: RhythmDataNetUtil,
) {
    suspend fun run(): String {
        val api = dataNet.getApi()
        val body = dataNet.deviceInfo.buildRequestBody()
        return api.requestToken(body)
    }
}

/*
 * Requests a token by sending the device's built request body through the API, returning the raw
 * reply as is.
 */
package zentetro.rhythm.ui.page

import zentetro.rhythm.net.RhythmDataNetUtil

class TokenFetchActionAlt(private val repository: RhythmDataNetUtil) {
    suspend operator fun invoke(): Any? {
        val api = repository.getApi()
        val deviceInfo = repository.deviceInfo.buildRequestBody()
        return api.requestToken(deviceInfo)
    }
}

/*
 * Posts the device's built request body to the API's requestToken call and returns the untyped
 * result unchanged.
 */
package zentetro.rhythm.ui.page

import zentetro.rhythm.net.RhythmDataNetUtil

class TokenFetchAction(private val repository: RhythmDataNetUtil) {
    suspend operator fun invoke(): Any? {
        val api = repository.getApi()
        val deviceInfo = repository.deviceInfo.buildRequestBody()
        return api.requestToken(deviceInfo)
    }
}

package zentetro.rhythm.ui.page

import net.RhythmDataNetUtil

class TokenFetchAction(private val repository: RhythmDataNetUtil) {
    /**
     * Returns the raw fetchToken reply, which the caller casts to String? and decrypts.
     */
    suspend operator fun invoke(): Any? {
        val api = repository.getApi()
        val deviceInfo = repository.deviceInfo.tokenRequestBody()
        return api.fetchToken(deviceInfo)
    }
}

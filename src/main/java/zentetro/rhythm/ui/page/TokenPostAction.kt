package zentetro.rhythm.ui.page

import zentetro.rhythm.net.RhythmDataNetUtil

/** Requests a token by posting the device payload. */
internal class TokenPostAction(private val repository: RhythmDataNetUtil) {
    suspend fun invokeSuspend(): Any? {
        // The payload is rebuilt from device info on every call.
        return repository.getApi().requestToken(repository.deviceInfo.buildRequestBody())
    }
}

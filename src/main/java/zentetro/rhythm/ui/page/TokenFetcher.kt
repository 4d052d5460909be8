/*
 * Fetches a token, stores it and then starts the service-info request. fetch() runs the token
 * request, decrypts the body, checks its status field and parses the data field into a RhythmToken
 * whose two values go into the token store. The service-info coroutine is launched on the IO
 * dispatcher only after both are saved. A failed request, a bad status, a token parse error and
 * any other JSON error each launch a different message coroutine on the main dispatcher.
 */
package zentetro.rhythm.ui.page

import androidx.lifecycle.lifecycleScope
import zentetro.rhythm.bean.RhythmToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import zentetro.rhythm.base.RhythmBaseActivity

class TokenFetcher(
    private val baseActivity: RhythmBaseActivity,
    private val activity: RhythmHomeActivity
) {
    suspend fun fetch() {
        val context = baseActivity.rhythmApi
        val keys = context.buildResultKeys("backState", "exegesis", "gen")
        // The cast is inside runCatching, so a non-string result is reported through onFailure
        // like a failed request.
        runCatching { FetchTokenCoroutine(context).invokeSuspend() as String }
            .onFailure { t ->
                baseActivity.lifecycleScope.launch(Dispatchers.Main) { ShowTokenErrorMessage(t).invokeSuspend() }
            }
            .onSuccess { body ->
                val decrypted = context.appConfig.decrypt(body)
                try {
                    val json = JSONObject(decrypted)
                    // A missing rhythmCode key gives an empty field name; the lookup then throws
                    // and lands in the outer catch.
                    if (200 == json.getInt(keys["rhythmCode"] ?: "")) {
                        val data = json.getString(keys["rhythmData"] ?: "")
                        try {
                            val rhythmToken = context.gson.fromJson(data, RhythmToken::class.java)
                            context.tokenStore.saveEncrypt(rhythmToken.encrypt)
                            context.tokenStore.saveNullityTime(rhythmToken.nullityTime)
                            baseActivity.lifecycleScope.launch(Dispatchers.IO) {
                                FetchServiceInfoCoroutine(activity).invokeSuspend()
                            }
                            // Returns from fetch() through the inline onSuccess, so a stored token
                            // shows no message.
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                            baseActivity.lifecycleScope.launch(Dispatchers.Main) { ShowServiceErrorMessage(e).invokeSuspend() }
                        }
                    } else {
                        val message = json.getString(keys["rhythmMsg"] ?: "")
                        baseActivity.lifecycleScope.launch(Dispatchers.Main) { ShowTokenFailureMessage(Throwable(message)).invokeSuspend() }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    baseActivity.lifecycleScope.launch(Dispatchers.Main) { ShowServiceExceptionMessage(e).invokeSuspend() }
                }
            }
    }
}

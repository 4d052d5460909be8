/*
 * Requests a token, decrypts the reply and reads it as JSON. On code 200 it stores the token's
 * encrypt and nullityTime values and then starts NodeListLoader on Dispatchers.IO. Errors at each
 * stage go to their own error-toast class on the main thread: Fifth for the request, First for an
 * error code, Second for the data field and Third for the envelope. The token is saved before the
 * node list load is launched.
 */
package zentetro.rhythm.ui.page

import androidx.lifecycle.lifecycleScope

import zentetro.rhythm.base.RhythmBaseActivity
import zentetro.rhythm.bean.RhythmToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/** Fetches and stores a token, then starts loading the node list. */
internal class TokenLoader(
    private val activity: RhythmBaseActivity,
    private val homeActivity: RhythmHomeActivity,
) {
    suspend fun invokeSuspend() {
        val repo = activity.dataNetUtil
        // These names differ from the node loaders', but the same rhythmCode, rhythmMsg and
        // rhythmData entries are read from the map.
        val resultKeys = repo.buildResultKeys("backState", "exegesis", "gen")
        val rawResult = runCatching {
            // The cast sits inside runCatching, so a reply that is not a String is reported like
            // any other request failure.
            TokenFetchActionAlt(repo).invoke() as String
        }

        // After the toast is posted, getOrNull yields null and the method returns.
        rawResult.exceptionOrNull()?.let { e ->
            activity.lifecycleScope.launch(Dispatchers.Main) {
                ErrorToastFifth(e).invoke()
            }
        }

        val raw = rawResult.getOrNull()
            ?: return

        val decrypted = repo.appConfig.decrypt(raw)

        try {

            val obj = JSONObject(decrypted)

            val code = obj.getInt(resultKeys["rhythmCode"] ?: "")

            if (200 != code) {

                // The server message is wrapped in a Throwable so ErrorToastFirst receives it as
                // an error.
                val e = Throwable(obj.getString(resultKeys["rhythmMsg"] ?: ""))

                activity.lifecycleScope.launch(Dispatchers.Main) {
                    ErrorToastFirst(e).invokeSuspend()
                }

            } else {

                val jsonData = obj.getString(resultKeys["rhythmData"] ?: "")

                try {

                    val token = repo.gson.fromJson(
                        jsonData,
                        RhythmToken::class.java
                    )

                    // Both values are stored before NodeListLoader is launched below.
                    repo.tokenStore.saveEncrypt(token.encrypt)
                    repo.tokenStore.saveNullityTime(token.nullityTime)

                    // lifecycleScope cancels this load if the activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        NodeListLoader(homeActivity).invokeSuspend()
                    }

                } catch (e: Exception) {

                    e.printStackTrace()

                    // ErrorToastSecond handles only failures that occur while the token is parsed
                    // or stored.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        ErrorToastSecond(e).invokeSuspend()
                    }
                }
            }

        } catch (e: Exception) {

            e.printStackTrace()

            // ErrorToastThird handles envelope errors, such as invalid JSON or a missing code
            // field.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                ErrorToastThird(e).invokeSuspend()
            }
        }
    }
}

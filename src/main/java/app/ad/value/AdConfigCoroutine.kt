/*
 * Requests a token over the network, decrypts and parses the JSON reply, saves the token, then
 * fetches the ad config on an IO coroutine with onComplete as its success callback. invoke drives
 * the whole sequence: TokenRequestBlock makes the request, and the four toast classes report
 * request failures, non-200 codes, token-parse errors and JSON errors on the main thread. holder
 * supplies the shared dataNetUtil and lifecycleScope. Nothing is retried, and the ad-config step
 * starts only on the 200 path once the token parses.
 */
package app.ad.value

import androidx.lifecycle.lifecycleScope
import zentetro.rhythm.base.RhythmBaseActivity
import zentetro.rhythm.bean.RhythmToken
import zentetro.rhythm.net.RhythmDataNetUtil
import zentetro.rhythm.ui.page.RhythmLauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.ToastUtils

class AdConfigCoroutine(
    private val holder: RhythmBaseActivity,
    private val launcherActivity: RhythmLauncherActivity,
    private val onComplete: () -> Unit
) {

    /**
     * Each failure path ends the call after posting at most one toast.
     */
    suspend operator fun invoke() {
        val dataSource = holder.dataNetUtil
        val keys = dataSource.buildResultKeys("backState", "exegesis", "gen")
        // runCatching turns a thrown request error into a failed Result, so the error is shown as
        // a toast instead of propagating to the caller.
        val result = runCatching {
            TokenRequestBlock(dataSource).invoke()
        }
        result.exceptionOrNull()?.let { error ->
            holder.lifecycleScope.launch(Dispatchers.Main) { ShowErrorToast(error).invoke() }
            return
        }
        // A null success value ends the call with no toast.
        val decoded = result.getOrNull() ?: return
        val appConfig = dataSource.appConfig.decrypt(decoded)

        try {
            val jsonObj = JSONObject(appConfig)
            // getInt throws on a missing or non-integer field, which the outer catch turns into
            // the parse-error toast.
            val rhythmCodeValue = jsonObj.getInt(keys["rhythmCode"].orEmpty())
            if (rhythmCodeValue == 200) {
                val dataStr = jsonObj.getString(keys["rhythmData"].orEmpty())
                // The inner try sends token-parse failures to ShowExceptionToast rather than to
                // the outer parse-error toast.
                try {
                    val token = dataSource.gson.fromJson(dataStr, RhythmToken::class.java)
                    // Both token fields are stored before the ad-config coroutine is launched.
                    dataSource.tokenStore.saveEncrypt(token.encrypt)
                    dataSource.tokenStore.saveNullityTime(token.nullityTime)
                    // This runs in holder's lifecycleScope, so it is cancelled along with that
                    // lifecycle owner, and invoke returns without waiting for it.
                    holder.lifecycleScope.launch(Dispatchers.IO) {
                        AdConfigCollector(
                            launcherActivity,
                            onComplete
                        ).invoke()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    holder.lifecycleScope.launch(Dispatchers.Main) { ShowExceptionToast(e).invoke() }
                }
            } else {
                // Any code other than 200, such as 401, takes this branch, and the message field
                // is wrapped in a Throwable for ShowFailureToast.
                val errorMsg = jsonObj.getString(keys["rhythmMsg"].orEmpty())
                val throwableError = Throwable(errorMsg)
                holder.lifecycleScope.launch(Dispatchers.Main) { ShowFailureToast(throwableError).invoke() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            holder.lifecycleScope.launch(Dispatchers.Main) { ShowParseErrorToast(e).invoke() }
        }
    }

    /**
     * Builds the request body from device info and returns the raw response string, which invoke
     * then decrypts with appConfig.
     */
    private class TokenRequestBlock(
        private val dataSource: RhythmDataNetUtil
    ) {
        suspend operator fun invoke(): String {
            val requestPayload = dataSource.deviceInfo.buildRequestBody()
            return dataSource.getApi().requestToken(requestPayload)
        }
    }

    /**
     * Shows the throwable's message as a toast, and a null message shows nothing. The four toast
     * classes behave alike and differ only in which path creates them.
     */
    private class ShowErrorToast(private val throwable: Throwable) {
        operator fun invoke() {
            val message = throwable.message
            if (message != null) {
                ToastUtils.show(message)
            }
        }
    }

    private class ShowExceptionToast(private val th: Throwable) {
        operator fun invoke() {
            val message = th.message
            if (message != null) {
                ToastUtils.show(message)
            }
        }
    }

    private class ShowParseErrorToast(private val e: Throwable) {
        operator fun invoke() {
            val message = e.message
            if (message != null) {
                ToastUtils.show(message)
            }
        }
    }

    private class ShowFailureToast(private val e: Throwable) {
        operator fun invoke() {
            val message = e.message
            if (message != null) {
                ToastUtils.show(message)
            }
        }
    }

    /**
     * Passes onComplete to rhythmAdConfig wrapped in ActionLambda, with LauncherErrorLambda bound
     * to the launcher activity for errors.
     */
    private class AdConfigCollector(
        private val activity: RhythmLauncherActivity,
        private val onComplete: () -> Unit
    ) {
        suspend operator fun invoke() {
            // the value is read but not used
            RhythmLauncherActivity.INITIAL_PROGRESS
            activity.dataNetUtil.rhythmAdConfig(ActionLambda(onComplete), LauncherErrorLambda(activity))
        }
    }
}

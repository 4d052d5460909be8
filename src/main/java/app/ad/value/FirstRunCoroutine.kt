/*
 * Fetches a token, decrypts the reply and, only when its status code is 200, parses the data field
 * into a RhythmToken, saves its encrypt value and nullity time, then launches the follow-up step.
 * Every failure instead launches a toast on the main thread in the host's lifecycle scope and
 * stops.
 */
package app.ad.value

import androidx.lifecycle.lifecycleScope
import zentetro.rhythm.base.RhythmBaseActivity
import zentetro.rhythm.bean.RhythmToken
import zentetro.rhythm.ui.page.RhythmLauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class FirstRunCoroutine(
    private val host: RhythmBaseActivity,
    private val activity: RhythmLauncherActivity,
) {
    suspend fun run() {
        val dataNet = host.dataNetUtil
        // A missing key falls back to an empty name, which makes the JSON lookup throw and lands
        // in the outer catch.
        val keys = dataNet.buildResultKeys("backState", "exegesis", "gen")
        val raw = try {
            TokenFetchCoroutine(dataNet).run()
        } catch (e: Throwable) {
            host.lifecycleScope.launch(Dispatchers.Main) {
                ToastThrowableCoroutine(e).run()
            }
            // Returns before decrypting, so nothing is stored when the request fails.
            return
        }
        val dec = dataNet.appConfig.decrypt(raw)
        try {
            val root = JSONObject(dec)
            val ok = (200 == root.getInt(keys["rhythmCode"] ?: ""))
            if (!ok) {
                val msg = root.getString(keys["rhythmMsg"] ?: "")
                host.lifecycleScope.launch(Dispatchers.Main) {
                    ToastErrorMsgCoroutine(Throwable(msg)).run()
                }
                return
            }
            val dataJson = root.getString(keys["rhythmData"] ?: "")
            // A separate catch reports a Gson mapping failure apart from malformed JSON or missing
            // fields.
            try {
                val t = dataNet.gson.fromJson(dataJson, RhythmToken::class.java)
                dataNet.tokenStore.saveEncrypt(t.encrypt)
                dataNet.tokenStore.saveNullityTime(t.nullityTime)
                // Launched, not awaited: run returns while saveUser proceeds on the IO dispatcher.
                host.lifecycleScope.launch(Dispatchers.IO) {
                    FirstRunStepCoroutine(activity).run()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                host.lifecycleScope.launch(Dispatchers.Main) {
                    ToastParseErrorCoroutine(e).run()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            host.lifecycleScope.launch(Dispatchers.Main) {
                ToastJsonErrorCoroutine(e).run()
            }
        }
    }
}

/*
 * Requests a token, decrypts the reply, and reads a status code, a message and a data field from
 * the resulting JSON using keys built by the net utility. On code 200 it parses the data into a
 * RhythmToken, stores its encrypt value and nullity time, and then starts a connect report on the
 * IO dispatcher with the given status and failure reason. Every failure path starts an error toast
 * on the Main dispatcher through the activity's lifecycle scope, and the flow stops there.
 */
package zentetro.rhythm.ui.page

import androidx.lifecycle.lifecycleScope

import zentetro.rhythm.base.RhythmBaseActivity

import zentetro.rhythm.bean.RhythmToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class FetchRhythmDataAction(
    private val model: RhythmBaseActivity,
    private val activity: RhythmHomeActivity,
    private val returnStatus: Int,
    private val failReason: String,
) {
    suspend operator fun invoke() {
        val netRepo = model.dataNetUtil
        val rhythmKeys = netRepo.buildResultKeys("backState", "exegesis", "gen")
        var ret: Any?

        try {
            val tokenResult = TokenFetchAction(netRepo).invoke()
            // A reply that is neither a String nor null makes this cast throw, which is caught
            // below, so decryption is never reached.
            ret = tokenResult as String?
        } catch (e: Throwable) {
            model.lifecycleScope.launch(Dispatchers.Main) {
                ErrorToastFirst(e).invoke()
            }
            return
        }

        // 解密接口返回内容
        val resultString = netRepo.appConfig.decrypt(ret as String)

        try {
            val json = JSONObject(resultString)
            val codeKey = rhythmKeys["rhythmCode"] ?: ""
            val rhythmCode = json.getInt(codeKey)

            if (200 != rhythmCode) {
                // 获取token失败
                val msgKey = rhythmKeys["rhythmMsg"] ?: ""
                val rhythmMsg = json.getString(msgKey)
                model.lifecycleScope.launch(Dispatchers.Main) {
                    ErrorToastSecond(Throwable(rhythmMsg)).invoke()
                }
            } else {
                // 200: 获取token成功
                val dataKey = rhythmKeys["rhythmData"] ?: ""
                val tokenJson = json.getString(dataKey)

                try {
                    val rhythmToken = netRepo.gson.fromJson(tokenJson, zentetro.rhythm.bean.RhythmToken::class.java)
                    netRepo.tokenStore.saveEncrypt(rhythmToken.encrypt)
                    netRepo.tokenStore.saveNullityTime(rhythmToken.nullityTime)

                    // The report starts only after both token fields are saved, and it runs apart
                    // from this call.
                    model.lifecycleScope.launch(Dispatchers.IO) {
                        ReportProxyConnectFirst(activity, returnStatus, failReason).invoke()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    model.lifecycleScope.launch(Dispatchers.Main) {
                        ErrorToastThird(e).invoke()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            model.lifecycleScope.launch(Dispatchers.Main) {
                ErrorToastFourth(e).invoke()
            }
        }
    }
}

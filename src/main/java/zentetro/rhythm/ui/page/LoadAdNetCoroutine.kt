/*
 * Fetches a fresh token, decrypts and checks the reply, and stores the token's encrypt value and
 * nullity time in tokenStore. Only after that does it save the ad bean for the slot on the IO
 * dispatcher. Each failure path here shows the error's message on the main dispatcher, launched in
 * the base activity's lifecycleScope, so those jobs end with that lifecycle.
 */
package zentetro.rhythm.ui.page

import androidx.lifecycle.lifecycleScope
import zentetro.rhythm.base.RhythmBaseActivity
import zentetro.rhythm.bean.RhythmAdBean
import zentetro.rhythm.bean.RhythmToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.MessageUtils

internal class LoadAdNetCoroutine(
    private val baseActivity: RhythmBaseActivity,
    private val activity: RhythmHomeActivity,
    private val slot: String,
    private val bean: RhythmAdBean,
) {
    //执行
    suspend fun invokeSuspend() {
        val scope = baseActivity.lifecycleScope
        val net = baseActivity.dataNetUtil
        val requestResultKeys = net.buildResultKeys("backState", "exegesis", "gen")
        //get设置的请求
        val requestResult =
            runCatching { RhythmHomeActivity.FetchRhythmToken(net).invokeSuspend() as String }
        requestResult.onFailure { e ->
            scope.launch(Dispatchers.Main) {
                e.message?.let { MessageUtils.show(it) }
            }
        }
        if (requestResult.isSuccess) {
            //获取成功后
            val decrypted = net.appConfig.decrypt(requestResult.getOrThrow())
            try {
                val dataJson = JSONObject(decrypted)
                // Only code 200 counts as success. If the key mapping is missing, the lookup uses
                // an empty name, getInt throws, and the outer catch shows that message.
                if (200 != dataJson.getInt(requestResultKeys["rhythmCode"] ?: "")) {
                    //如果服务端错误
                    val e =
                        Throwable(dataJson.getString(requestResultKeys["rhythmMsg"] ?: ""))
                    scope.launch(Dispatchers.Main) {
                        e.message?.let { MessageUtils.show(it) }
                    }
                } else {
                    //如果服务端正常不错误
                    val e = dataJson.getString(requestResultKeys["rhythmData"] ?: "")
                    try {
                        val tokenBean = net.gson.fromJson(e, RhythmToken::class.java)
                        net.tokenStore.saveEncrypt(tokenBean.encrypt)
                        net.tokenStore.saveNullityTime(tokenBean.nullityTime)
                        // This is launched only after both token fields are saved, so the ad bean
                        // is stored only once a token has been kept.
                        scope.launch(Dispatchers.IO) {
                            SaveAdBeanCoroutine(activity, slot, bean).invokeSuspend()
                        }
                    } catch (parseEr: Exception) {
                        parseEr.printStackTrace()
                        scope.launch(Dispatchers.Main) {
                            parseEr.message?.let { it1 -> MessageUtils.show(it1) }
                        }
                    }

                }
            } catch (decodeEr: Exception) {
                //string转jsonBean 异常
                decodeEr.printStackTrace()
                scope.launch(Dispatchers.Main) {
                    decodeEr.message?.let { MessageUtils.show(it) }
                }
            }
        }
    }
}

package zentetro.rhythm.ui.page

import toast.ToastHelper
import androidx.lifecycle.lifecycleScope
import zentetro.rhythm.base.RhythmBaseActivity
import zentetro.rhythm.bean.RhythmAdBean
import zentetro.rhythm.bean.RhythmToken
import zentetro.rhythm.net.RhythmDataNetUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class RhythmHomeActivity : RhythmBaseActivity() {
    class SaveAdBeanFromLaunch(private val activity: RhythmHomeActivity, private val bean: RhythmAdBean) {
        suspend fun invokeSuspend() {
            activity.dataNetUtil.saveAdsClick(bean)
        }
    }

    class SaveAdBeanWithSlot(private val activity: RhythmHomeActivity, private val slot: String, private val bean: RhythmAdBean) {
        suspend fun invokeSuspend() {
            activity.dataNetUtil.saveAdsScene(slot, bean)
        }
    }

    /**
     * Fetches a token, stores its encrypt value and nullity time, then records the click for bean.
     * Every failure is reported on the main thread and stops the flow before the click is saved.
     */
    class RhythmAdNetLoader(private val activity: RhythmBaseActivity, private val home: RhythmHomeActivity, private val bean: RhythmAdBean) {
        suspend fun  invokeSuspend() {
            val net = activity.dataNetUtil
            var result: Any? = null
            // maps the response field names ("rhythmCode", "rhythmMsg", "rhythmData") to their JSON keys
            val keys = net.buildResultKeys("backState", "exegesis", "gen")
            try {
                // A response that is not a String throws here and is reported as a network error.
                result = FetchRhythmToken(net).invokeSuspend() as String
            } catch (e: Throwable) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    ShowNetworkError(e).invokeSuspend()                   }
                
                // Returning stops the flow, so nothing is decoded, stored or recorded after a
                // failed request.
                return
            }
            // This runs outside both try blocks, so a decode failure propagates to the caller
            // instead of being shown.
            val decoded = net.appConfig.decode(result as String)
            try {
                val rootJson = JSONObject(decoded)
                val code = rootJson.getInt(keys["rhythmCode"].orEmpty())
                // Only code 200 carries token data; any other code shows the server's message.
                if (200 != code) {
                    val msg = rootJson.getString(keys["rhythmMsg"].orEmpty())
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        ShowServerError(Throwable(msg)).invokeSuspend()
                    }
                } else {
                    val data = rootJson.getString(keys["rhythmData"].orEmpty())
                    // This inner catch reports token parse or store failures as parse errors,
                    // apart from the outer JSON errors.
                    try {
                        val tokenBean = net.jsonParser.fromJson(data, RhythmToken::class.java)
                        net.tokenStore.saveEncrypt(tokenBean.encrypt)
                        net.tokenStore.saveNullityTime(tokenBean.nullityTime)
                        // The click is recorded on IO only after both token fields were saved.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            SaveAdBeanFromToken(home, bean).invokeSuspend()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            ShowParseError(e).invokeSuspend()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    ShowJsonError(e).invokeSuspend()
                }
            }
        }

        class ShowNetworkError(private val error: Throwable) {
            suspend fun invokeSuspend() {
                // An error with a null message shows nothing.
                error.message?.let { ToastHelper.show(it) }
            }
        }
        class ShowServerError(private val error: Throwable) {
            suspend fun invokeSuspend() {
                error.message?.let { ToastHelper.show(it) }
            }
        }
        class ShowParseError(private val error: Throwable) {
            suspend fun invokeSuspend() {
                error.message?.let { ToastHelper.show(it) }
            }
        }
        class ShowJsonError(private val error: Throwable) {
            suspend fun invokeSuspend() {
                error.message?.let { ToastHelper.show(it) }
            }
        }
        class SaveAdBeanFromToken(private val home: RhythmHomeActivity, private val bean: RhythmAdBean) {
            suspend fun invokeSuspend() {
                home.dataNetUtil.saveAdsClick(bean)
            }
        }
    }

    class FetchRhythmToken(private val net: RhythmDataNetUtil) {
        suspend fun invokeSuspend(): Any {
            return net.api.requestToken(net.deviceInfo.buildBody())
        }
    }

    class ShowTokenServerError(private val error: Throwable) {
        suspend fun invokeSuspend() {
            error.message?.let { ToastHelper.show(it) }
        }
    }

    class ShowTokenError(private val error: Throwable) {
        suspend fun invokeSuspend() {
            error.message?.let { ToastHelper.show(it) }
        }
    }
}

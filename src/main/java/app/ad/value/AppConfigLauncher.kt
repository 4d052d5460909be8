/*
 * Requests a token, stores it, then fetches the app configuration and decides whether the launch
 * may continue. execute sends the device-info body, decrypts the reply, checks its code field
 * against 200 and parses the data field into RhythmToken. A failure in this token stage is shown
 * as a toast on the main thread and execute returns. Once the token is saved, a separate IO
 * coroutine fetches and decrypts the config, so execute returns before that result arrives. Config
 * failures go to onError, and the region check ends in either onSuccess or an AttentionPopup.
 */
package app.ad.value

import androidx.lifecycle.lifecycleScope
import zentetro.rhythm.base.RhythmBaseActivity
import zentetro.rhythm.bean.RhythmAppConfigBean
import zentetro.rhythm.bean.RhythmToken
import zentetro.rhythm.net.RhythmConfigFetch
import zentetro.rhythm.ui.page.RhythmLauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import popup.AttentionPopup
import toast.ToastHelper

/**
 * rhythmActivity supplies the network helper and coroutine scope for the token step.
 * launcherActivity supplies them for the config step, along with the list checks and the fragment
 * manager.
 */
class AppConfigLauncher(
    private val rhythmActivity: RhythmBaseActivity,
    private val launcherActivity: RhythmLauncherActivity,
    private val onSuccess: () -> Unit,
    private val onError: (Throwable) -> Unit
) {
    suspend fun execute() {
        val netUtil = rhythmActivity.netUtil
        // JSON keys of the code, message and data fields in the token response
        val tokenFieldNames = netUtil.buildResultKeys("backState", "exegesis", "gen")
        // runCatching turns a thrown request failure into a Result, so it can be toasted instead
        // of propagating.
        val encryptResult = runCatching { netUtil.getApi().requestToken(netUtil.deviceInfo.buildRequestBody()) }
        encryptResult.exceptionOrNull()?.let { error ->
            rhythmActivity.lifecycleScope.launch(Dispatchers.Main) {
                error.message?.let { msg -> ToastHelper.show(msg) }
            }
        }
        // A failed request ends here. The token step reports it only through the toast above and
        // never calls onError.
        val encrypted = encryptResult.getOrNull() ?: return
        // Decryption sits outside the try, so an exception it throws leaves execute to the caller
        // instead of producing a toast.
        val response = netUtil.appConfig.decrypt(encrypted)
        try {
            val jsonObject = JSONObject(response)
            val code = jsonObject.getInt(tokenFieldNames["rhythmCode"].orEmpty())
            // Any code other than 200, for example 401, reads the message field, toasts it and
            // stops before the token is stored.
            if (200 != code) {
                val msg = jsonObject.getString(tokenFieldNames["rhythmMsg"].orEmpty())
                val error = Throwable(msg)
                rhythmActivity.lifecycleScope.launch(Dispatchers.Main) {
                    error.message?.let { msg -> ToastHelper.show(msg) }
                }
                return
            }
            val data = jsonObject.getString(tokenFieldNames["rhythmData"].orEmpty())
            try {
                // Parsing and both store calls share this try, so a bad data payload or a store
                // failure is toasted and the config request is never started.
                val token = netUtil.gson.fromJson(data, RhythmToken::class.java)
                netUtil.tokenStore.saveEncrypt(token.encrypt)
                netUtil.tokenStore.saveNullityTime(token.nullityTime)
                // The config request starts only after both token values are saved. It runs on the
                // IO dispatcher, so onSuccess, onError and the popup call all run off the main
                // thread.
                rhythmActivity.lifecycleScope.launch(Dispatchers.IO) {
                    val configActivity = launcherActivity
                    val configNetUtil = configActivity.netUtil
                    // JSON keys of the code, message and data fields in the config response
                    val fieldNames = configNetUtil.buildResultKeys("turnBack", "footNote", "news")
                    val configJson = runCatching { RhythmConfigFetch(configNetUtil).fetch() }
                    // A failed fetch is reported through onError, and the next line then ends the
                    // coroutine.
                    configJson.exceptionOrNull()?.let { onError(it) }
                    val configEncrypted = configJson.getOrNull() ?: return@launch
                    val configResponse = configNetUtil.appConfig.decrypt(configEncrypted)
                    try {
                        val configObj = JSONObject(configResponse)
                        if (200 != configObj.getInt(fieldNames["rhythmCode"].orEmpty())) {
                            val msg = configObj.getString(fieldNames["rhythmMsg"].orEmpty())
                            onError(Throwable(msg))
                        } else {
                            val configData = configObj.getString(fieldNames["rhythmData"].orEmpty())
                            try {
                                val config = configNetUtil.gson.fromJson(configData, RhythmAppConfigBean::class.java)
                                // The disconnect setting is written before the list check, so it
                                // applies whether or not the launch proceeds.
                                configNetUtil.serviceState.autoDisconnectMinute = config.autoDisconnectMinute
                                // The launch proceeds when the device is whitelisted or the region
                                // is not blacklisted. Only the case isInWhiteList false with
                                // isInBlackList true shows the popup, and then no callback runs.
                                if (configActivity.configManager.isInWhiteList(config.equipmentPermitMeter) || !configActivity.configManager.isInBlackList(config.impairCountries)) {
                                    onSuccess()
                                } else {
                                    val popup = AttentionPopup()
                                    popup.show(configActivity.supportFragmentManager)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                onError(e)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onError(e)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                rhythmActivity.lifecycleScope.launch(Dispatchers.Main) {
                    e.message?.let { msg -> ToastHelper.show(msg) }
                }
            }
        } catch (e: Exception) {
            // Catches JSON errors from the token response, such as a missing code field, and
            // toasts their message.
            e.printStackTrace()
            rhythmActivity.lifecycleScope.launch(Dispatchers.Main) {
                e.message?.let { msg -> ToastHelper.show(msg) }
            }
        }
    }
}

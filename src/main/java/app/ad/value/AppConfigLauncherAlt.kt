/*
 * Fetches and decrypts the app configuration, checks its code field against 200 and, on success,
 * applies the disconnect setting and runs the region check. It repeats the config stage of
 * AppConfigLauncher without the token step and without launching its own coroutine. Callbacks
 * therefore run in the caller's coroutine context, and execute returns only after the decision.
 * Failures of the fetch, the JSON read and the parse are passed to onError.
 */
package app.ad.value

import zentetro.rhythm.bean.RhythmAppConfigBean
import zentetro.rhythm.net.RhythmConfigFetch
import zentetro.rhythm.ui.page.RhythmLauncherActivity
import org.json.JSONObject
import popup.AttentionPopup

class AppConfigLauncherAlt(
    private val activity: RhythmLauncherActivity,
    private val onConfigReady: () -> Unit,
    private val onError: (Throwable) -> Unit
) {
    suspend fun execute() {
        val netUtil = activity.netUtil
        // JSON keys of the code, message and data fields in the config response
        val fieldNames = netUtil.buildResultKeys("turnBack", "footNote", "news")
        val configJson = runCatching { RhythmConfigFetch(netUtil).fetch() }
        configJson.exceptionOrNull()?.let { onError(it) }
        // After a failed fetch, onError has already been called, so execute returns without
        // reading a response.
        val encrypted = configJson.getOrNull() ?: return
        val response = netUtil.appConfig.decrypt(encrypted)
        try {
            val configObj = JSONObject(response)
            if (200 == configObj.getInt(fieldNames["rhythmCode"].orEmpty())) {
                val configData = configObj.getString(fieldNames["rhythmData"].orEmpty())
                try {
                    val config = netUtil.gson.fromJson(configData, RhythmAppConfigBean::class.java)
                    netUtil.serviceState.autoDisconnectMinute = config.autoDisconnectMinute
                    // This is the same gate as in the launcher: onConfigReady runs unless the
                    // device is both not whitelisted and blacklisted. In that case the popup is
                    // shown and neither callback runs.
                    if (activity.configManager.isInWhiteList(config.equipmentPermitMeter) || !activity.configManager.isInBlackList(config.impairCountries)) {
                        onConfigReady()
                    } else {
                        val popup = AttentionPopup()
                        popup.show(activity.supportFragmentManager)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError(e)
                }
            } else {
                // A non-200 code becomes a Throwable carrying the message field, so onError
                // receives the server's text.
                val msg = configObj.getString(fieldNames["rhythmMsg"].orEmpty())
                onError(Throwable(msg))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
        }
    }
}

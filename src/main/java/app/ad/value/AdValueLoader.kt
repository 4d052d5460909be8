/*
 * Fetches a token, decrypts the reply and parses a JSON envelope whose key names come from
 * buildResultKeys. On code 200 it saves the token's encrypt value and expiry, then launches
 * AdValueReportLauncher on the IO dispatcher. Each caught failure becomes a toast on the main
 * dispatcher and stops the chain before any report is made.
 */
package app.ad.value

import toast.ToastHelper
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdValue
import zentetro.rhythm.base.RhythmBaseActivity
import zentetro.rhythm.bean.RhythmAdBean
import zentetro.rhythm.bean.RhythmToken
import zentetro.rhythm.ui.page.RhythmHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 拉取令牌，保存后上报广告收益。
 *
 * 异步链路：getApi().requestToken() → appConfig.decrypt() → 解析 token →
 *   launch(IO) → AdValueReportLauncher。
 * 任何一步失败都会切回主线程提示错误信息。
 */
class AdValueLoader(
    private val host: RhythmBaseActivity,
    private val activity: RhythmHomeActivity,
    private val adValue: AdValue,
    private val adBean: RhythmAdBean
) {
    suspend operator fun invoke() {
        // [1] 上下文捕获
        val repository = host.dataNetUtil

        // [2] 键集拼装
        val keys = repository.buildResultKeys("backState", "exegesis", "gen")

        // [3] 请求令牌，失败时提示后结束
        val result = try {
            // Any Throwable is caught here, including cancellation. The toast is skipped when the
            // message is null, and the method returns before decrypting.
            repository.getApi().requestToken(repository.deviceInfo.buildRequestBody())
        } catch (e: Throwable) {
            host.lifecycleScope.launch(Dispatchers.Main) { e.message?.let { ToastHelper.show(it) } }
            return
        }

        // [4] 解密返回内容
        val raw = repository.appConfig.decrypt(result)

        // [5] 外层 JSON 解析
        try {
            // Decrypt is outside any try, so its exceptions reach the caller. A malformed raw
            // string throws JSONException here and lands in the outer catch.
            val root = JSONObject(raw)

            // [6] 检查业务码
            if (200 == root.getInt(keys["rhythmCode"] ?: "")) {
                // [7] 解析 data 中的令牌，写入存储
                val decryptedRaw = root.getString(keys["rhythmData"] ?: "")
                // Mapping or saving errors stay in this inner catch. The outer catch sees envelope
                // errors, such as a missing key, where the empty fallback name makes getInt or
                // getString throw.
                try {
                    val token =
                        repository.gson.fromJson(decryptedRaw, RhythmToken::class.java)
                    repository.tokenStore.saveEncrypt(token.encrypt)
                    repository.tokenStore.saveNullityTime(token.nullityTime)
                    // [8] 收益上报
                    host.lifecycleScope.launch(Dispatchers.IO) {
                        // This runs in a new coroutine, so invoke returns without waiting for the
                        // report, and report failures are not toasted here.
                        AdValueReportLauncher(activity, adValue, adBean).invoke()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    host.lifecycleScope.launch(Dispatchers.Main) { e.message?.let { ToastHelper.show(it) } }
                }
            } else {
                // [9] 业务码非 200：提示服务端返回的信息
                val error = Throwable(root.getString(keys["rhythmMsg"] ?: ""))
                host.lifecycleScope.launch(Dispatchers.Main) { error.message?.let { ToastHelper.show(it) } }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            host.lifecycleScope.launch(Dispatchers.Main) { e.message?.let { ToastHelper.show(it) } }
        }
    }
}

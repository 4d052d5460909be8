/*
 * Gathers device identity, encrypted request bodies, list checks and connectivity queries for the
 * app, reaching Android services through the application's base context. The device id is built
 * once from the Android ID, Base64-encoded and saved in the key-value store, then cached on the
 * shared state, so later calls skip storage. The request body, the whitelist check and the
 * machineId alias all read that cached id. The node name and the blacklist check read the language
 * and country from SessionState.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import zentetro.rhythm.RhythmApp
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.system.exitProcess
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import storage.StoreManager

class AppConfig {

  /**
   * Read through RhythmState.instance, the same object NotificationHelper reads, so values cached
   * here are visible there.
   */
  val state by RhythmState.instance

  companion object {
    /**
     * The default lazy is synchronized, so concurrent first calls still share one instance.
     */
    val instance: AppConfig by lazy { AppConfig() }
    // companion: another name for Companion
    @JvmField val companion = this
  }

  val baseContext: Context
    get() = RhythmApp.instance.baseContext

  /**
   * Looks in three places in order: the cached value on state, the stored "rhythmDevice" entry,
   * and finally a newly built and saved id.
   */
  fun getDeviceId(): String {
    if (state.deviceId.isNotEmpty()) {
      return state.deviceId
    }
    val mmkv = StoreManager.instance
    var device = mmkv.store().getString("rhythmDevice") ?: ""
    if (device.isEmpty()) {
      if (device.isEmpty()) {
        device = "rhythm${getAndroidId()}zentetro.rhythmYOUR_APP_ID"
        device = Base64.encodeToString(device.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
        mmkv.store().putString("rhythmDevice", device)
      }
    }
    // Caching here makes every later call return at the first check.
    state.deviceId = device
    return device
  }

  /**
   * For example, with the map {"en": "Tokyo"} and language "fr", the English entry gives "Tokyo";
   * with no current node the result is "".
   */
  fun getNodeName(): String {
    val label = state.currentNode?.zoneDesignation ?: emptyMap()
    return label[SessionState.language] ?: label["en"] ?: ""
  }

  /**
   * True when no token is stored or when rhythmTokenTime is less than ten minutes (600000 ms)
   * ahead of now; a value five minutes ahead gives 300000 < 600000, so true.
   */
  fun isTokenExpired(): Boolean {
    val mmkv = StoreManager.instance
    return mmkv.store().getToken().isNullOrEmpty() ||
        mmkv.store().getLong("rhythmTokenTime") - System.currentTimeMillis() < 10 * 60 * 1000
  }

  // The request JSON is AES/CBC encrypted and sent Base64-encoded as plain text.
  fun buildRequestBody(): RequestBody {
    // timeStamp is in epoch milliseconds, so each body differs even for the same device.
    val content =
        JSONObject().apply {
              put("appId", "YOUR_APP_ID")
              put("deviceId", getDeviceId())
              put("timeStamp", System.currentTimeMillis())
              put("packageName", "zentetro.rhythm")
            }
            .toString()
    // The 16-character ASCII string yields 16 bytes, which selects AES-128, and the same bytes
    // also serve as the IV.
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(
        Cipher.ENCRYPT_MODE,
        SecretKeySpec("QYLN1RG8TZ4AQQSL".toByteArray(), "AES"),
        IvParameterSpec("QYLN1RG8TZ4AQQSL".toByteArray()),
    )
    val encrypted = cipher.doFinal(content.toByteArray())
    // NO_WRAP keeps the Base64 text on a single line.
    return Base64.encodeToString(encrypted, Base64.NO_WRAP)
        .toRequestBody("text/plain".toMediaTypeOrNull())
  }

  /**
   * Ends the whole process at once with status 0, so no further lifecycle callbacks run.
   */
  fun exitApp() {
    exitProcess(0)
  }

  @SuppressLint("HardwareIds")
  fun getAndroidId(): String {
    return Settings.Secure.getString(
        baseContext.contentResolver,
        Settings.Secure.ANDROID_ID,
    )
  }

  /**
   * Entries are compared exactly, without trimming, so in "a, b" the second entry is " b" and does
   * not match "b".
   */
  fun isInWhiteList(whiteList: String): Boolean {
    if (whiteList.isEmpty()) return false
    whiteList.split(",").forEach {
      if (TextUtils.equals(it, getDeviceId())) {
        return true
      }
    }
    return false
  }

  /**
   * Works like the whitelist check but matches entries against SessionState.country.
   */
  fun isInBlackList(blackList: String): Boolean {
    if (blackList.isEmpty()) return false
    blackList.split(",").forEach {
      if (TextUtils.equals(it, SessionState.country)) {
        return true
      }
    }
    return false
  }

  /**
   * The advertising id lookup blocks and throws on the main thread; any failure, or an empty id,
   * falls back to the Android ID.
   */
  fun getAdvertisingId(): String {
    var advertisingId: String
    try {
      advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(baseContext).id ?: ""
    } catch (e: Exception) {
      advertisingId = ""
      e.printStackTrace()
    }
    if (advertisingId.isEmpty()) {
      advertisingId = getAndroidId()
    }
    return advertisingId
  }

  fun isOnline(): Boolean {
    val cm =
        baseContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 the active network must have passed validation, not merely be connected; older
    // versions check only NetworkInfo's connected state.
    val link =
        if (Build.VERSION.SDK_INT >= 23) {
          cm.getNetworkCapabilities(cm.activeNetwork)
              ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        } else {
          cm.activeNetworkInfo?.run {
            if (!isConnected) false else NetworkInfo.State.CONNECTED == state
          } ?: false
        }
    return link
  }

  fun getPackageInfo(): PackageInfo {
      return baseContext.packageManager.getPackageInfo(baseContext.packageName, 0)
    }

  // machineId, androidId, packageInfo: other names for getDeviceId, getAndroidId, getPackageInfo
  fun machineId() = getDeviceId()

  fun androidId() = getAndroidId()

  fun packageInfo() = getPackageInfo()
}

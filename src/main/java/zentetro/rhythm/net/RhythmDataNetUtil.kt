/*
 * Sends the app's requests to one backend through a Retrofit service that getApi builds on first
 * use and then reuses, and reads the backend's encrypted string replies. The report methods
 * (saveUser, saveAdsScene, saveAdsClick, reportConnect) build a JSON body and pass it to
 * rhythmOpera, which decrypts the reply with appConfig and checks a status code in it.
 * rhythmAdConfig and rhythmIpPrice call their own endpoints and read replies whose field names
 * they choose through buildResultKeys. rhythmAdConfig also sorts each ad entry into a
 * RhythmAdManager slot by its arrange value.
 */
package zentetro.rhythm.net

import android.os.Build
import app.core.AppConfig
import app.core.RhythmCipher
import app.core.RhythmState
import app.core.SessionState
import app.rhythm.home.RhythmAdManager
import com.google.android.gms.ads.AdValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import zentetro.rhythm.bean.RhythmAdBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.RhythmStorage
import java.util.concurrent.TimeUnit

class RhythmDataNetUtil {

    companion object {
        /**
         * Sent as applicationKey in every JSON body, and as an argument to the serviceInfo,
         * adConfig and ipPrice calls.
         */
        const val rhythmKey="YOUR_APPLICATION_KEY"

        /**
         * One shared instance, created on first access; Kotlin's lazy uses synchronized
         * initialisation by default.
         */
        val instance by lazy { RhythmDataNetUtil() }

        // connect, read and write timeout, ms
        const val rhythmTimeout = 30_000L
    }

    val deviceInfo = AppConfig.instance
    val appConfig: RhythmCipher by RhythmCipher.instance

    val tokenStore = RhythmStorage.instance
    val serviceState: RhythmState by RhythmState.instance


    val gson = Gson()
    /**
     * Retrofit and the service stay null until the first getApi call and are kept after that.
     */
    private var retrofit: Retrofit? =null
    private var api: RhythmApiService? =null

    /**
     * Builds the client, Retrofit and service only while they are still null, so the interceptor,
     * timeouts and base URL are fixed by the first call.
     */
    fun getApi():RhythmApiService{
        if (api==null){
            if (retrofit==null){
                val retrofitBuilder= Retrofit.Builder()
                retrofitBuilder.baseUrl("https://api.backend.example")
                // the system property rhythm.baseUrl points it elsewhere, e.g. at a local server
                System.getProperty("rhythm.baseUrl")?.let { retrofitBuilder.baseUrl(it) }

                val okHttpClient=OkHttpClient.Builder()
                // The interceptor gets this instance, so every request made through the service
                // passes through it.
                okHttpClient.addInterceptor(RhythmInterceptor(this))
                okHttpClient.connectTimeout(rhythmTimeout, TimeUnit.MILLISECONDS)
                okHttpClient.readTimeout(rhythmTimeout, TimeUnit.MILLISECONDS)
                okHttpClient.writeTimeout(rhythmTimeout, TimeUnit.MILLISECONDS)
                retrofitBuilder.client(okHttpClient.build())
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create(Gson()))
                retrofit=retrofitBuilder.build()
            }
            // Created once from the cached Retrofit and returned on every later call.
            api=retrofit!!.create(RhythmApiService::class.java)
        }
        return api!!
    }

    /**
     * A subclass keeps the generic type List<RhythmAdBean> at runtime, so Gson can build
     * RhythmAdBean elements rather than untyped maps.
     */
    class AdListTypeToken : TypeToken<List<RhythmAdBean>>()

    // 各接口返回的 JSON 使用不同的字段名
    fun buildResultKeys(codeKey: String, messageKey: String, dataKey: String):Map<String, String>{
        /**
         * Maps fixed lookup names to one endpoint's field names; for example, rhythmOpera passes
         * "returnStatus", so resultKeys["rhythmCode"] is "returnStatus". All three keys are always
         * present.
         */
        return mapOf(
            "rhythmCode" to codeKey,
            "rhythmMsg" to messageKey,
            "rhythmData" to dataKey
        )
    }


    /**
     * Posts the body to the opera endpoint, decrypts the reply and reads its returnStatus; 200
     * selects the intel field, and any other code selects the footNote field.
     */
    suspend fun rhythmOpera(payload: RequestBody){
        val resultKeys = buildResultKeys("returnStatus","footNote","intel")
        suspendRunCatching {
            getApi().opera(payload)
        }.onSuccess { encryptedResponse ->
            val jsonStr = appConfig.decrypt(encryptedResponse)
            try {
                val jsonObject = JSONObject(jsonStr)
                // getInt throws if the field is missing or not numeric; that exception is caught
                // and printed below.
                val code = jsonObject.getInt(resultKeys["rhythmCode"] ?: "")
                if (200 != code) {
                    Throwable(jsonObject.getString(resultKeys["rhythmMsg"] ?: ""))
                } else {
                    jsonObject.getString(resultKeys["rhythmData"] ?: "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Passes the body on unchanged, so connect reports are decoded like any other opera reply.
     */
    suspend fun reportConnect(payload: RequestBody) = rhythmOpera(payload)

    /**
     * Returns the raw response string; unlike the methods that use rhythmOpera, it does not
     * decrypt it.
     */
    suspend fun requestServiceInfo(nodeId: String): String =
        getApi().serviceInfo(rhythmKey, deviceInfo.getDeviceId(), nodeId)

    suspend fun zoneIp(ip: String): String = getApi().zoneIp(ip)

    suspend fun saveUser(){
        val jsonParams = JSONObject()
        jsonParams.put("scene", "save_user")
        jsonParams.put("applicationKey", rhythmKey)
        jsonParams.put("machineId", deviceInfo.getDeviceId())
        // The iOS-only fields are sent as empty strings so that the body has the same keys as on
        // other platforms.
        jsonParams.put("iphoneId", "")
        jsonParams.put("androidId", deviceInfo.getAndroidId())
        jsonParams.put("ggAdsenseId", deviceInfo.getAdvertisingId())
        jsonParams.put("iosIdfa", "")
        jsonParams.put("district", SessionState.getCountry())
        jsonParams.put("lingo", SessionState.getLanguage())
        jsonParams.put("systemVersion", "Android-" + android.os.Build.VERSION.RELEASE)
        jsonParams.put("phoneNum", Build.BRAND + " " + Build.MODEL)
        jsonParams.put("appVersion", deviceInfo.getPackageInfo().versionName)

        // Sets the body's media type to application/json before it goes to the opera endpoint.
        val payload = jsonParams.toString().toRequestBody("application/json".toMediaTypeOrNull())
        rhythmOpera(payload)
    }


    /**
     * 获取广告配置信息
     */
    suspend fun rhythmAdConfig(successCallback: () -> Unit, errorCallback: (Throwable) -> Unit) {
        val adCache = RhythmAdManager.Companion.getInstance()
        val resultKeys = buildResultKeys("turnBack","message","data")
        suspendRunCatching {
            getApi().adConfig(rhythmKey, deviceInfo.getDeviceId(), 0, "1111")
        }.onFailure(errorCallback).onSuccess { encryptedResponse ->
            val jsonStr = appConfig.decrypt(encryptedResponse)
            try {
                val jsonObject = JSONObject(jsonStr)
                val code = jsonObject.getInt(resultKeys["rhythmCode"] ?: "")

                // onSuccess is inline, so this return leaves rhythmAdConfig itself;
                // successCallback is never called for a non-200 code.
                if (200 != code) {
                    errorCallback.invoke(Throwable(jsonObject.getString(resultKeys["rhythmMsg"] ?: "")))
                    return
                }

                // The data field holds a JSON array stored as a string, so Gson parses it a second
                // time.
                val json = jsonObject.getString(resultKeys["rhythmData"] ?: "")
                try {
                    val adBeanList: List<RhythmAdBean> = gson.fromJson(json, AdListTypeToken().type)
                    for (adBean in adBeanList) {
                        // Values 0 to 6 each choose one slot in the ad manager; other values are
                        // skipped without error.
                        when (adBean.arrange) {
                            0 -> adCache.setOtherAd(adBean)

                            1 -> adCache.setReportAd(adBean)

                            2 -> adCache.setMapNodeAd(adBean)

                            3 -> adCache.setConnectAd(adBean)

                            4 -> adCache.setDisconnectAd(adBean)

                            5 -> adCache.setColdStartAd(adBean)

                            6 -> adCache.setBannerAd(adBean)
                            else -> {}
                        }
                    }
                    // Runs only after every entry has been sorted; if successCallback itself
                    // throws, the catch below also passes that exception to errorCallback.
                    successCallback.invoke()
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorCallback.invoke(e)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorCallback.invoke(e)
            }
        }
    }

    /**
     * 发送广告场景数据
     */
    suspend fun saveAdsScene(scene: String?, adsBean: RhythmAdBean) {
        // With org.json, put with a null value removes the key, so a null scene sends a body with
        // no "scene" field.
        val jsonParams = JSONObject()
        jsonParams.put("scene", scene)
        jsonParams.put("applicationKey", rhythmKey)
        jsonParams.put("machineId", deviceInfo.getDeviceId())
        jsonParams.put("androidId", deviceInfo.getAndroidId())
        jsonParams.put("iphoneId", "")
        jsonParams.put("district", SessionState.getCountry())
        jsonParams.put("advertisingId", adsBean.adsKey)
        jsonParams.put("description", adsBean.style)
        jsonParams.put("adPallet", adsBean.provider)
        jsonParams.put("adsSeat", adsBean.arrange)
        jsonParams.put("appVersion", deviceInfo.getPackageInfo().versionName)

        val payload = jsonParams.toString().toRequestBody("application/json".toMediaTypeOrNull())
        rhythmOpera(payload)
    }

    /**
     * 保存广告点击信息
     */
    suspend fun saveAdsClick(adsBean: RhythmAdBean) {
        val jsonParams = JSONObject()
        jsonParams.put("scene", "save_ads_click")
        jsonParams.put("applicationKey", rhythmKey)
        jsonParams.put("machineId", deviceInfo.getDeviceId())
        jsonParams.put("androidId", deviceInfo.getAndroidId())
        jsonParams.put("iphoneId", "")
        // Sends the server's machineId only while the service is started; otherwise, or when the
        // info or its id is null, it sends an empty string.
        jsonParams.put("serverId", if (serviceState.started) serviceState.getServiceInfo()?.machineId ?: "" else "")
        jsonParams.put("district", SessionState.getCountry())
        // Uses the same rule for the current node's id.
        jsonParams.put("panelPointId", if (serviceState.started) serviceState.currentNode?.id ?: "" else "")
        jsonParams.put("adPallet", adsBean.provider)
        jsonParams.put("description", adsBean.style)
        jsonParams.put("advertisingId", adsBean.adsKey)
        jsonParams.put("adsSeat", adsBean.arrange)
        jsonParams.put("appVersion", deviceInfo.getPackageInfo().versionName)

        val payload = jsonParams.toString().toRequestBody("application/json".toMediaTypeOrNull())
       rhythmOpera(payload)
    }


    /**
     * 发送广告收益数据
     */
    suspend fun rhythmIpPrice(adValue: AdValue?, adsBean: RhythmAdBean) {
        // Revenue replies use the field names ment, exegesis and means.
        val resultKeys = buildResultKeys("ment","exegesis","means")
        suspendRunCatching {
            // zoneAddress and enName fall back to empty strings when there is no current node;
            // valueMicros is in millionths of the currency unit, so a value of 0.5 is sent as
            // "500000".
            getApi().ipPrice(
                serviceState.currentNode?.zoneAddress ?: "",
                adsBean.adsKey, adsBean.pattern.toString(),
                adValue!!.currencyCode, adValue.valueMicros.toString(), adValue.precisionType.toString(),
                serviceState.currentNode?.enName ?: "",
                deviceInfo.getDeviceId(), rhythmKey, "1111", "2222"
            )
        }.onSuccess { encryptedResponse ->
            val jsonStr = appConfig.decrypt(encryptedResponse)
            // Parses the reply the same way as rhythmOpera, but with this endpoint's field names.
            try {
                val jsonObject = JSONObject(jsonStr)
                val code = jsonObject.getInt(resultKeys["rhythmCode"] ?: "")
                if (200 != code) {
                    Throwable(jsonObject.getString(resultKeys["rhythmMsg"] ?: ""))
                } else {
                    jsonObject.getString(resultKeys["rhythmData"] ?: "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}

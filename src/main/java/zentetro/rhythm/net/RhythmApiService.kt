/*
 * Retrofit endpoints declared as suspend functions that return the response body as a String,
 * which leaves decryption and JSON parsing to the callers. The GET calls pass identifiers as query
 * parameters, ipPrice posts form fields, and token and opera take a ready-made RequestBody. Most
 * calls identify the app and the device by applicationKey and machineId.
 */
package zentetro.rhythm.net

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's endpoints. Each answers with an AES/CBC + Base64 body as a JSON string, which
 * RhythmCipher.decrypt opens.
 */
interface RhythmApiService {

    // body: AppConfig.buildRequestBody()
    @POST("api/token")
    suspend fun requestToken(@Body body: RequestBody): String

    // the JSON reports, told apart by their "scene"
    @POST("api/opera")
    suspend fun opera(@Body body: RequestBody): String

    /**
     * Asks for the ad slots of this app, device, platform number and install channel.
     */
    @GET("api/adConfig")
    suspend fun adConfig(
        @Query("applicationKey") applicationKey: String,
        @Query("machineId") machineId: String,
        @Query("platform") platform: Int,
        @Query("channel") channel: String,
    ): String

    @FormUrlEncoded
    @POST("api/ipPrice")
    suspend fun ipPrice(
        @Field("zoneAddress") zoneAddress: String,
        @Field("advertisingId") advertisingId: String?,
        @Field("pattern") pattern: String,
        @Field("currencyCode") currencyCode: String,
        @Field("valueMicros") valueMicros: String,
        @Field("precisionType") precisionType: String,
        @Field("nodeName") nodeName: String,
        @Field("machineId") machineId: String,
        @Field("applicationKey") applicationKey: String,
        @Field("channel") channel: String,
        @Field("version") version: String,
    ): String

    @GET("api/nodeList")
    suspend fun nodeList(
        @Query("applicationKey") applicationKey: String,
        @Query("machineId") machineId: String,
    ): String

    /**
     * Asks for the connection details of the one node given by nodeId.
     */
    @GET("api/serviceInfo")
    suspend fun serviceInfo(
        @Query("applicationKey") applicationKey: String,
        @Query("machineId") machineId: String,
        @Query("nodeId") nodeId: String,
    ): String

    @GET("api/appConfig")
    suspend fun appConfig(
        @Query("applicationKey") applicationKey: String,
        @Query("machineId") machineId: String,
    ): String

    /**
     * Looks up the zone of the given IP; unlike the other calls, it sends no app key or device id.
     */
    @GET("api/zoneIp")
    suspend fun zoneIp(@Query("ip") ip: String): String
}

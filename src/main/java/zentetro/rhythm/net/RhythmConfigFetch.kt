/*
 * Requests the app config with this app's key and device id through the shared API.
 */
package zentetro.rhythm.net

/**
 * The app-config request (answer keys turnBack/footNote/news, data a RhythmAppConfigBean).
 */
class RhythmConfigFetch(private val net: RhythmDataNetUtil) {
    suspend fun fetch(): String =
        net.getApi().appConfig(RhythmDataNetUtil.rhythmKey, net.deviceInfo.getDeviceId())
}

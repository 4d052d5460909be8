/*
 * Suspend call that fetches the raw node list for this app key and device id.
 */
package zentetro.rhythm.net

/**
 * The node-list request (answer keys state/notes/gen, data a list of RhythmNodeInfo).
 */
class RhythmNodeListRequest(private val net: RhythmDataNetUtil) {
    suspend fun invokeSuspend(): String =
        net.getApi().nodeList(RhythmDataNetUtil.rhythmKey, net.deviceInfo.getDeviceId())
}

/*
 * Wraps one node's service-info request; invokeSuspend ignores its argument and returns what
 * requestServiceInfo gives.
 */
package zentetro.rhythm.net

/**
 * The service-info request for one node (answer keys state/explanatoryNote/gen, data a
 * RhythmServiceInfo).
 */
class RhythmServiceCoroutine(private val net: RhythmDataNetUtil, private val nodeId: String) {
    suspend fun invokeSuspend(result: Any?): Any = net.requestServiceInfo(nodeId)
}

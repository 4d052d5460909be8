/*
 * Record of eleven read-only string fields, each defaulting to an empty string, so it can be built
 * with no arguments.
 */
package zentetro.rhythm.bean

data class RhythmIPBean(
    val nation: String = "",
    val commonwealthCode: String = "",
    val abad: String = "",
    val ipAddress: String = "",
    val latitude: String = "",
    val nearby: String = "",
    val nowAndThen: String = "",
    val isp: String = "",
    val earthCode: String = "",
    val postalNum: String = "",
    val renderCode: String = ""
)

package zentetro.rhythm.bean

/**
 * The app config: the auto-disconnect limit in minutes, the comma-separated device ids let in
 * anywhere and the comma-separated blocked countries.
 */
data class RhythmAppConfigBean(
    val autoDisconnectMinute: Long = 5L,
    val equipmentPermitMeter: String = "",
    val impairCountries: String = "",
)

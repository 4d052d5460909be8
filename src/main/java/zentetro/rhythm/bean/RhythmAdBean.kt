package zentetro.rhythm.bean

/**
 * One ad slot of the ad config. arrange is the slot (0 other, 1 report, 2 map node, 3 connect,
 * 4 disconnect, 5 cold start, 6 banner); status 0 turns it off; showCount and clickNumber are the
 * daily caps; adverButtonState styles a native ad's button (0 hidden).
 */
data class RhythmAdBean(
    val arrange: Int = 0,
    val adsKey: String? = null,
    val style: String = "",
    val provider: String = "",
    val pattern: Int = 0,
    val status: Int = 0,
    val showCount: Int = 0,
    val clickNumber: Int = 0,
    val adverButtonState: Int = 0,
)

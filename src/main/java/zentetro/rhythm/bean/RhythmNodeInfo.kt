package zentetro.rhythm.bean

/**
 * ping starts at 10001 and is the only mutable field.
 */
data class RhythmNodeInfo(
    val id: String = "",//ж иҠӮзӮ№id
    val enName: String = "",//иӢұж–ҮеҗҚз§°
    val zoneAddress: String = "",//regionIP
    val zoneDesignation: Map<String, String> = emptyMap(),//еӨҡиҜӯиЁҖзҝ»иҜ‘ еҠЁжҖҒmapж”ҜжҢҒ
    val registerId: String = "",//е”ҜдёҖж ҮиҜҶ
    var ping: Int = 10001
)

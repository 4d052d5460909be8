package zentetro.rhythm.bean

/**
 * agreeOn defaults to 0; the other fields default to empty strings.
 */
data class RhythmServiceInfo(
    val machineId: String = "",//жҺҘеҸЈжңҚеҠЎkey
    val netAge: String = "",//иҠӮзӮ№ipеҲ—иЎЁ
    val agreeOn: Int = 0,//1 еҗҜз”Ё
    val customInfo: String = "",//еҲ—иЎЁ
    val cellNumber: String = "",//жёёжҲҸе”ҜдёҖkey id
)

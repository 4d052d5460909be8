package zentetro.rhythm.bean

/**
 * еҠ еҜҶbean
 */
data class RhythmToken(
    val nullityTime: Long = 0L,//еӨұж•Ҳж—¶й—ҙ
    val encrypt: String = "",//еҜҶж–ҮеҜ№иұЎ
    val interpreterType: String = "",
    val chronicleMold: String = "",
)

/*
 * Every call reads or writes MMKV's default instance straight away. The lazy instance is made on
 * first use, which needs MMKV initialised by then.
 */
package storage

import com.tencent.mmkv.MMKV

/**
 * The app's one key-value store, over MMKV: settings, the token and its expiry, the first-run
 * flag, the day of the last launch and the daily ad show and click counters.
 */
class RhythmStorage {

    companion object {
        val instance: RhythmStorage by lazy { RhythmStorage() }

        // rhythm{Cold,Hot,MapNode,Connect,Disconnect}{Count,Click}: how often each ad was shown
        // and clicked today
        private val dailyAdCounters = listOf("Cold", "Hot", "MapNode", "Connect", "Disconnect")
            .flatMap { listOf("rhythm${it}Count", "rhythm${it}Click") }
    }

    private val mmkv = MMKV.defaultMMKV()

    // getStore(), store(), getPrefs(): other names for this store
    fun getStore() = this
    fun store() = this
    fun getPrefs() = this

    /**
     * An absent key reads as 0.
     */
    fun getInt(key: String): Int = mmkv.decodeInt(key, 0)

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = mmkv.decodeLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = mmkv.decodeBool(key, defaultValue)

    /**
     * Null when the key has never been written.
     */
    fun getString(key: String): String? = mmkv.decodeString(key)

    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    // The token and its absolute expiry in ms, as AppConfig.isTokenExpired reads them.
    fun getToken(): String? = mmkv.decodeString("rhythmToken")

    fun saveEncrypt(token: String) {
        mmkv.encode("rhythmToken", token)
    }

    fun saveNullityTime(time: Long) {
        mmkv.encode("rhythmTokenTime", time)
    }

    /**
     * Only ever writes false; what an unset flag reads as is the default passed to getBoolean.
     */
    fun markFirstRunDone() {
        mmkv.encode("rhythmFirstRun", false)
    }

    /**
     * 0 until the first write.
     */
    var lastLaunchTime: Long
        get() = mmkv.decodeLong("rhythmLaunchTime", 0L)
        set(value) {
            mmkv.encode("rhythmLaunchTime", value)
        }

    // Called on the first launch of a day.
    fun resetDailyAdCounters() {
        // Removing the keys instead of writing zero works because getCount reads an absent key as
        // 0.
        dailyAdCounters.forEach { mmkv.removeValueForKey(it) }
    }

    fun getCount(key: String): Int = mmkv.decodeInt(key, 0)

    /**
     * Value comes before key, the reverse of putLong and putString.
     */
    fun saveCount(value: Int, key: String) {
        mmkv.encode(key, value)
    }

    // Forgets the start time of the connection that has just been ended.
    fun clearStartTime() {
        // After this, getLong("rhythmStartTime") returns its default.
        mmkv.removeValueForKey("rhythmStartTime")
    }
}

/*
 * The getter reads RhythmStorage.instance on each access; nothing is cached here.
 */
package storage

// StoreManager.instance: another name for RhythmStorage.instance
class StoreManager {
    companion object {
        val instance get() = RhythmStorage.instance
    }
}

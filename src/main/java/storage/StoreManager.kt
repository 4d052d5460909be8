package storage

// StoreManager.instance: the name some first-commit callers use for RhythmStorage.instance
class StoreManager {
    companion object {
        val instance get() = RhythmStorage.instance
    }
}

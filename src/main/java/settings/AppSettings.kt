package settings

import storage.RhythmStorage

// AppSettings.instance: the name some first-commit callers use for RhythmStorage.instance
class AppSettings {
    companion object {
        val instance get() = RhythmStorage.instance
    }
}

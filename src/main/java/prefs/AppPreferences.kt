package prefs

import storage.RhythmStorage

// AppPreferences.instance: the name some first-commit callers use for RhythmStorage.instance
class AppPreferences {
    companion object {
        val instance get() = RhythmStorage.instance
    }
}

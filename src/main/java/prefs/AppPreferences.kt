/*
 * The getter reads RhythmStorage.instance on each access; nothing is cached here.
 */
package prefs

import storage.RhythmStorage

// AppPreferences.instance: another name for RhythmStorage.instance
class AppPreferences {
    companion object {
        val instance get() = RhythmStorage.instance
    }
}

/*
 * The getter reads RhythmStorage.instance on each access; nothing is cached here.
 */
package settings

import storage.RhythmStorage

// AppSettings.instance: another name for RhythmStorage.instance
class AppSettings {
    companion object {
        val instance get() = RhythmStorage.instance
    }
}

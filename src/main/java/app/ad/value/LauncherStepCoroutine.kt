/*
 * Suspends while the launcher activity's data net helper saves the user; nothing is returned.
 */
package app.ad.value

import zentetro.rhythm.ui.page.RhythmLauncherActivity

class LauncherStepCoroutine(
    private val activity: RhythmLauncherActivity,
) {
    suspend fun run() {
        val dataNet = activity.dataNetUtil
        dataNet.saveUser()
    }
}

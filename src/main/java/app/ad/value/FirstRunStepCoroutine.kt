/*
 * Runs after a token is saved, asking the activity's data net helper to save the user.
 */
package app.ad.value

import zentetro.rhythm.ui.page.RhythmLauncherActivity

class FirstRunStepCoroutine(
    private val activity: RhythmLauncherActivity,
) {
    suspend fun run() {
        val dataNet = activity.dataNetUtil
        dataNet.saveUser()
    }
}

/*
 * Asks the activity's dataNetUtil for the ad config, passing onResult wrapped for success and a
 * launcher-bound error handler.
 */
package app.ad.value

import zentetro.rhythm.ui.page.RhythmLauncherActivity

class AdConfigLauncherCollector(
    private val activity: RhythmLauncherActivity,
    private val onResult: () -> Unit
) {
    suspend operator fun invoke() {
        // the value is read but not used
        RhythmLauncherActivity.INITIAL_PROGRESS

        activity.dataNetUtil.rhythmAdConfig(
            ActionLambda(onResult),
            LauncherErrorLambda(activity)
        )
    }
}

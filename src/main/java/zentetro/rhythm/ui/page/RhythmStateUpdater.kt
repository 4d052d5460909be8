/*
 * Maps a connection state string onto the home screen's animation, handler messages and shared
 * session state. update() acts only on "CONNECTED" or "NOPROCESS", and any other value, including
 * null, does nothing. Both branches read and write the activity's home state. Its started flag
 * makes the one-time session start or end work run once. The disconnect branch reads maxRetries
 * and then sets it back to 3.
 */
package zentetro.rhythm.ui.page

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.RhythmStorage

class RhythmStateUpdater(
    private val state: String?,
    private val activity: RhythmHomeActivity
) {
    suspend fun update() {
        val currentState = state.orEmpty()
        when (currentState) {
            "CONNECTED" -> {
                activity.animUtil.changeState(1)
                // Clearing pending messages first means repeated CONNECTED updates leave only one
                // delayed message queued, not a growing pile.
                activity.rhythmVpnHandler.removeCallbacksAndMessages(null)
                activity.rhythmVpnHandler.sendEmptyMessageDelayed(11004, 1000L)
                // Guarded by started, so the start time is saved and the ad or report opens once
                // per session even if CONNECTED arrives again.
                if (!activity.getHomeState().started) {
                    activity.getHomeState().started = true
                    activity.recordVpnState(1, "")
                    val startTime = System.currentTimeMillis()
                    activity.getHomeState().savedStartTime = startTime
                    RhythmStorage.instance.putLong("rhythmStartTime", startTime)
                    if (activity.adManager.isConnectAdEligible()) {
                        activity.homeAdHelper.showConnectAd()
                    } else {
                        RhythmReportActivity.COMPANION.start(activity)
                    }
                }

                // These run on every CONNECTED update, so maxRetries is back at 3 before any later
                // NOPROCESS.
                val state = activity.getHomeState()
                state.enabled = true
                state.started = true
                state.maxRetries = 3
            }

            "NOPROCESS" -> {
                activity.animUtil.changeState(3)
                activity.rhythmVpnHandler.removeCallbacksAndMessages(null)
                // Only a started session whose maxRetries is still 3 records the stop and shows
                // the ad or report.
                if (activity.getHomeState().started && activity.getHomeState().maxRetries == 3) {
                    activity.getHomeState().started = false
                    activity.recordVpnState(2, "")

                    if (activity.adManager.isDisconnectAdEligible()) {
                        activity.getHomeState().enabled = true
                        activity.homeAdHelper.showDisconnectAd()
                    } else {
                        RhythmReportActivity.COMPANION.start(activity)
                    }
                }
                // Launched as its own coroutine, so the reset may run after the lines below; it
                // also clears started and moves savedStartTime into connectTime.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    StatsResetter(activity).reset()
                }

                if (activity.getHomeState().maxRetries == 1) {
                    activity.reconnect()
                }

                activity.getHomeState().maxRetries = 3
            }
        }
    }
}

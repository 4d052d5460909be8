package zentetro.rhythm.ui.page

import app.core.NotificationHelper

class StatsResetter(private val activity: RhythmHomeActivity) {
    fun reset() {
        val state = activity.getHomeState()

        state.enabled = true
        state.downloadSpeed = "0 B/s"
        state.uploadSpeed = "0 B/s"
        state.elapsedLiveData.value = 0L

        // Must run before savedStartTime is cleared: the report shows the session from connectTime.
        state.connectTime = state.savedStartTime
        state.savedStartTime = 0

        state.started = false

        NotificationHelper.instance.cancel()
    }
}

package region

import app.core.SessionState

// RegionConfig.district: another name for SessionState.token
object RegionConfig {
    val district get() = SessionState.token
}

package region

import app.core.SessionState

// RegionConfig.district: the name some first-commit callers use for SessionState.token
object RegionConfig {
    val district get() = SessionState.token
}

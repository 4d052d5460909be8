/*
 * Recomputed on each read, so it follows SessionState.country.
 */
package region

import app.core.SessionState

// RegionConfig.district: another name for SessionState.country
object RegionConfig {
    val district get() = SessionState.country
}

/*
 * Submits the ad value through rhythmIpPrice, then hands the same value and bean to the shared
 * AdValueReporter; the second call runs only if the first returns without throwing.
 */
package app.ad.value

import zentetro.rhythm.bean.RhythmAdBean
import com.google.android.gms.ads.AdValue
import zentetro.rhythm.ui.page.RhythmHomeActivity
import report.AdValueReporter

/**
 * 上报广告收益：先提交到服务端，再交给 AdValueReporter。
 */
class AdValueReportLauncher(
    private val activity: RhythmHomeActivity,
    private val adValue: AdValue,
    private val adBean: RhythmAdBean
) {
    suspend operator fun invoke() {
        val repo = activity.dataNetUtil
        repo.rhythmIpPrice(adValue, adBean)
        AdValueReporter.instance.report(adValue, adBean)
    }
}

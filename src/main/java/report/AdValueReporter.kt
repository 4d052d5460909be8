/*
 * One lazily made instance reports each paid event as it arrives; nothing is batched or
 * deduplicated here.
 */
package report

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.google.android.gms.ads.AdValue
import zentetro.rhythm.bean.RhythmAdBean

/**
 * Hands an ad's paid value on to Adjust as AdMob ad revenue, with the slot's ad network and unit.
 */
class AdValueReporter {

    companion object {
        val instance: AdValueReporter by lazy { AdValueReporter() }
    }

    fun report(adValue: AdValue, adBean: RhythmAdBean) {
        val adRevenue = AdjustAdRevenue(AdjustConfig.AD_REVENUE_ADMOB)
        // Micros to currency units as a Double: 1_500_000 becomes 1.5, in the ad's own currency
        // code.
        adRevenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
        adRevenue.setAdRevenueNetwork(adBean.provider)
        adRevenue.setAdRevenueUnit(adBean.adsKey)
        Adjust.trackAdRevenue(adRevenue)
    }
}

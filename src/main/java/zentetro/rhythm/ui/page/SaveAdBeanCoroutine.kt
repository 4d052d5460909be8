/*
 * Stores the given ad bean under its slot through the home activity's network utility.
 */
package zentetro.rhythm.ui.page

import zentetro.rhythm.bean.RhythmAdBean

internal class SaveAdBeanCoroutine(
    private val activity: RhythmHomeActivity,
    private val slot: String,
    private val bean: RhythmAdBean,
) {
    //执行
    suspend fun invokeSuspend() {
        val dataNetUtil = activity.dataNetUtil
        dataNetUtil.saveAdsScene(slot, bean)
    }
}

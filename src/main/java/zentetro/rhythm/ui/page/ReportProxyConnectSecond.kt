/*
 * Sends the same connect_proxy report: it fills a JSON object from device, node, service and
 * region data plus the caller's status and reason, then posts it through reportConnect.
 */
package zentetro.rhythm.ui.page

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import region.RegionConfig

class ReportProxyConnectSecond(
    private val activity: RhythmHomeActivity,
    private val returnStatus: Int,
    private val failReason: String,
) {
    suspend operator fun invoke() {
        val netRepo = activity.dataNetUtil
        val jsonParams = JSONObject()
        jsonParams.put("scene", "connect_proxy")
        jsonParams.put("applicationKey", "YOUR_APPLICATION_KEY")
        jsonParams.put("machineId", netRepo.deviceInfo.machineId())
        jsonParams.put("androidId", netRepo.deviceInfo.androidId())
        jsonParams.put("panelPointId", netRepo.serviceState.nodeInfo?.id ?: "")
        jsonParams.put("virtualMachineId", netRepo.serviceState.serviceInfo()?.machineId)
        // The status goes out as a string, so 3 is sent as "3", not as a JSON number.
        jsonParams.put("returnStatus", returnStatus.toString())
        jsonParams.put("district", RegionConfig.district)
        jsonParams.put("appVersion", netRepo.deviceInfo.packageInfo().versionName)
        jsonParams.put("failReason", failReason)

        val jsonParamsString = jsonParams.toString()
        val requestBody = jsonParamsString.toRequestBody("application/json".toMediaTypeOrNull())

        netRepo.reportConnect(requestBody)
    }
}

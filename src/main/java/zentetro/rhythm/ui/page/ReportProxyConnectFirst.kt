/*
 * Builds a JSON connect report for the connect_proxy scene and posts it as an application/json
 * body through reportConnect. The report carries device ids, the current node and service machine
 * ids, the district, the app version, and the caller's return status and failure reason.
 */
package zentetro.rhythm.ui.page

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import region.RegionConfig

class ReportProxyConnectFirst(
    private val activity: RhythmHomeActivity,
    private val returnStatus: Int,
    private val failReason: String,
) {
    suspend operator fun invoke() {
        val netRepo = activity.dataNetUtil

        val jsonParams = org.json.JSONObject()
        jsonParams.put("scene", "connect_proxy")
        jsonParams.put("applicationKey", "YOUR_APPLICATION_KEY")
        jsonParams.put("machineId", netRepo.deviceInfo.machineId())
        jsonParams.put("androidId", netRepo.deviceInfo.androidId())
        jsonParams.put("panelPointId", netRepo.serviceState.nodeInfo?.id ?: "")
        // A missing node sends an empty panelPointId, but a missing service info passes null,
        // which JSONObject.put treats as removing the virtualMachineId key.
        jsonParams.put("virtualMachineId", netRepo.serviceState.serviceInfo()?.machineId)
        jsonParams.put("returnStatus", returnStatus.toString())
        jsonParams.put("district", RegionConfig.district)
        jsonParams.put("appVersion", netRepo.deviceInfo.packageInfo().versionName)
        jsonParams.put("failReason", failReason)

        val jsonParamsString = jsonParams.toString()
        val requestBody = jsonParamsString.toRequestBody("application/json".toMediaTypeOrNull())

        netRepo.reportConnect(requestBody)
    }
}

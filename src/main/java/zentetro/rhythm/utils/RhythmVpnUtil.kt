/*
 * Starts the tunnel from the current node's config, and stops it through the OpenVPN service
 * binder plus an in-app broadcast. startVpn relies on RhythmState already holding the service
 * info.
 */
package zentetro.rhythm.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.core.RhythmState
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.RhythmOpenVPNService
import de.blinkt.openvpn.core.VPNLaunchHelper
import java.io.StringReader
import vpn.connection.RhythmVpnService

/**
 * Starts and stops the tunnel for the home screen. The home screen registers
 * vpnPermissionLauncher for the intent VpnService.prepare gives while the VPN permission is
 * missing.
 */
class RhythmVpnUtil(private val context: Context) {

  /**
   * Null until the home screen assigns it; this class never launches it.
   */
  @JvmField var vpnPermissionLauncher: ActivityResultLauncher<Intent>? = null

  // The current node's service info carries its OpenVPN config; without one nothing starts.
  fun startVpn() {
    val info = RhythmState.instance.value.getServiceInfo() ?: return
    val parser = ConfigParser()
    // customInfo holds the OpenVPN config text; parseConfig must read it before convertProfile can
    // build the profile from it.
    parser.parseConfig(StringReader(info.customInfo))
    context.startService(Intent(context, RhythmVpnService::class.java))
    VPNLaunchHelper.startOpenVpn(parser.convertProfile(), context, "rhythm", true)
  }

  // connect_stop stops RhythmVpnService's connection timer.
  fun stopVpn() {
    // binder is null when no OpenVPN service is bound, and the ?. call then skips the stop.
    RhythmOpenVPNService.binder?.stopVPN(false)
    // setPackage keeps the broadcast inside this app.
    context.sendBroadcast(Intent("connect_stop").setPackage(context.packageName))
  }
}

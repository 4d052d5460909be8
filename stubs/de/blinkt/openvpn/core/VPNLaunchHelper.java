// Stands in for OpenVPN for Android core (de.blinkt.openvpn.core), which is not published on Maven
// Central: starts the tunnel for a profile (see OpenVPNService). Without the VPN permission
// (VpnService.prepare gives an intent) the tunnel does not come up and NOPROCESS is reported.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {
    private VPNLaunchHelper() {
    }

    public static void startOpenVpn(VpnProfile startprofile, Context context, String startReason, boolean replaceRunningVpn) {
        if (VpnService.prepare(context) != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    VpnStatus.updateStateString("NOPROCESS", "VPN permission not granted", 0, ConnectionStatus.LEVEL_NOTCONNECTED));
            return;
        }
        // The profile, start reason and replace flag are ignored here, whereas the library builds
        // its service start intent from them.
        OpenVPNService.startTunnel();
    }
}

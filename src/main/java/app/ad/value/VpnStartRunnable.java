/*
 * Starts the VPN from the home screen. When the system says consent is still needed, it first asks
 * the user through the helper's activity-result launcher.
 */
package app.ad.value;

import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.ActivityResultLauncher;

import app.core.AppConfig;
import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.utils.RhythmVpnUtil;

public final class VpnStartRunnable implements Runnable {
    public final RhythmHomeActivity activity;

    public VpnStartRunnable(RhythmHomeActivity rhythmHomeActivity) {
        this.activity = rhythmHomeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RhythmVpnUtil util = this.activity.vpnUtil;
        // A non-null intent means the user still has to grant the VPN permission
        Intent intent = VpnService.prepare(AppConfig.Companion.getInstance().getBaseContext());
        if (intent != null) {
            ActivityResultLauncher launcher = util.vpnPermissionLauncher;
            // With no launcher registered, the run ends without prompting or starting. Once
            // consent is already granted, startVpn runs directly.
            if (launcher != null) {
                launcher.launch(intent);
            }
        } else {
            util.startVpn();
        }
    }
}

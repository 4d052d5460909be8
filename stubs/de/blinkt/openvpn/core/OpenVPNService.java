// Stands in for OpenVPN for Android core (de.blinkt.openvpn.core), which is not published on Maven
// Central: the tunnel's service. Bound with START_SERVICE it hands out its management binder, whose
// stopVPN stops the running tunnel. The stand-in's tunnel moves no packets: started by
// VPNLaunchHelper, it reports CONNECTED on the main looper and then, every second, the bytes the
// device's traffic counters (TrafficStats) have moved since; stopped, it reports NOPROCESS.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Runnable byteCountTick;

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            return stopTunnel();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    static synchronized void startTunnel() {
        if (byteCountTick != null) {
            mainHandler.removeCallbacks(byteCountTick);
        }
        final long startRx = TrafficStats.getTotalRxBytes();
        final long startTx = TrafficStats.getTotalTxBytes();
        byteCountTick = new Runnable() {
            @Override
            public void run() {
                VpnStatus.updateByteCount(TrafficStats.getTotalRxBytes() - startRx, TrafficStats.getTotalTxBytes() - startTx);
                mainHandler.postDelayed(this, 1000);
            }
        };
        final Runnable tick = byteCountTick;
        mainHandler.post(() -> {
            VpnStatus.updateByteCount(0, 0);
            VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
            mainHandler.postDelayed(tick, 1000);
        });
    }

    static synchronized boolean stopTunnel() {
        if (byteCountTick == null) {
            return false;
        }
        mainHandler.removeCallbacks(byteCountTick);
        byteCountTick = null;
        mainHandler.post(() -> VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED));
        return true;
    }
}

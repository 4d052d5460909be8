/*
 * Hosts the connection timer for the VPN. On creation it enters the foreground on Android O and
 * above and registers a ControlReceiver for two actions. An "update_connect_info_broadcast" with
 * connect_type 0, or with no connect_type, snapshots the device-wide byte counters, clears the
 * running flag and starts a new ConnectionTimer. A "connect_stop" cancels the timer and zeros the
 * count. The timer reads and writes elapsedMillis, timer and connectionState on this service
 * directly. onBind returns null, so no client can bind to it.
 */
package vpn.connection;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.net.VpnService;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

import app.core.LocaleHelper;
import app.core.NotificationHelper;
import app.core.RhythmState;

import zentetro.rhythm.R;

public class RhythmVpnService extends VpnService {

    public ControlReceiver receiver;
    public RhythmState connectionState = RhythmState.Companion.getInstance();
    public long elapsedMillis = 0;
    public CountDownTimer timer;

    @Override
    public final void attachBaseContext(Context newBase) {
        // On N and above, the base context is the one returned by LocaleHelper.applyLocale, so
        // getString calls, including the timer's labels, resolve through it.
        super.attachBaseContext(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? LocaleHelper.applyLocale(newBase)
                        : newBase);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification =
                    NotificationHelper.Companion.getInstance().buildNotification(
                            getString(R.string.rhythm_notification_tap_to_app));
            // 150620 is passed as the notification id for the foreground notification.
            startForeground(150620, notification);
        }

        receiver = new ControlReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_connect_info_broadcast");
        filter.addAction("connect_stop");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Tiramisu and above, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of
            // this receiver.
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered, so any exception is caught
        // to let the timer cleanup and super.onDestroy still run.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancelling and dropping the timer stops ticks from writing into a destroyed service.
        if (timer != null) {
            timer.cancel();
            timer = null;
            elapsedMillis = 0;
        }
        super.onDestroy();
    }

    public final class ControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "connect_stop")) {
                if (timer != null) {
                    timer.cancel();
                    elapsedMillis = 0;
                    timer = null;
                }
            } else {
                // A missing extra reads as 0 and starts a timer. Any other value is ignored.
                int connectType = intent.getIntExtra("connect_type", 0);
                if (connectType == 0) {
                    try {
                        // The old timer is cancelled so that two timers never both advance
                        // elapsedMillis. elapsedMillis is not reset here, so a restarted timer
                        // continues from the current count.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // These baselines are what ConnectionTimer subtracts from the current
                        // totals to get the byte deltas.
                        connectionState.startTxBytes = TrafficStats.getTotalTxBytes();
                        connectionState.startRxBytes = TrafficStats.getTotalRxBytes();
                        // Must be false before start, or the first tick cancels the new timer.
                        connectionState.running = false;

                        timer = new ConnectionTimer(RhythmVpnService.this);
                        timer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}

/*
 * Counts connected time once a second for RhythmVpnService. On each tick it writes time labels,
 * elapsed milliseconds and download/upload byte deltas into the service's RhythmState, then
 * broadcasts "rhythmConnectBroadcast" to the app's own package. When the elapsed time reaches the
 * stored auto-disconnect minutes, it broadcasts "rhythmHome", clears the stored start time, resets
 * the state and stops the VPN through disConnect. The service creates and starts the timer, and a
 * true running flag makes the next tick cancel it.
 */
package vpn.connection;

import android.content.Intent;
import android.net.TrafficStats;
import android.os.CountDownTimer;
import android.os.RemoteException;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.RhythmOpenVPNService;

import zentetro.rhythm.R;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import prefs.AppPreferences;

public final class ConnectionTimer extends CountDownTimer {
    public final String tag;
    public final RhythmVpnService service;

    public ConnectionTimer(
            RhythmVpnService service) {
        // Runs for 86,400,000 ms, which is 24 hours, ticking every 1000 ms. That gives at most
        // 86,400 ticks.
        super((long)86400000, 1000);
        this.service = service;
        this.tag = "rhythm";
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // While running is true, the tick cancels the timer without counting. The service clears
        // running before it starts a timer.
        if (service.connectionState.running) {
            cancel();
            return;
        }

        // Advances by a fixed 1000 per tick rather than reading millisUntilFinished. The count
        // lives on the service so that disConnect and the service can reset it.
        service.elapsedMillis += 1000;
        // For example, elapsedMillis 3,723,000 gives hours 3723000/3600000 = 1, minutes 62 % 60 =
        // 2, and seconds 3723 − 62×60 = 3. Each part goes through the rhythm_two_number_unit
        // format, joined with colons. The % 24 wraps the hours, which matches the timer's 24-hour
        // span.
        service.connectionState.elapsedTimeLabel =
                String.format(Locale.ENGLISH, service.getString(R.string.rhythm_two_number_unit),
                        (service.elapsedMillis / 3600000) % 24) + ":" +
                        String.format(Locale.ENGLISH, service.getString(R.string.rhythm_two_number_unit),
                                TimeUnit.MILLISECONDS.toMinutes(service.elapsedMillis) % 60) + ":" +
                        String.format(Locale.ENGLISH, service.getString(R.string.rhythm_two_number_unit),
                                TimeUnit.MILLISECONDS.toSeconds(service.elapsedMillis) -
                                        TimeUnit.MINUTES.toSeconds(
                                                TimeUnit.MILLISECONDS.toMinutes(service.elapsedMillis)));
        // Uses the same three parts as the label above, with h, m and s suffixes.
        service.connectionState.elapsedTimeLabelDetail =
                String.format(Locale.ENGLISH, service.getString(R.string.rhythm_two_number_unit),
                        (service.elapsedMillis / 3600000) % 24) + "h " +
                        String.format(Locale.ENGLISH, service.getString(R.string.rhythm_two_number_unit),
                                TimeUnit.MILLISECONDS.toMinutes(service.elapsedMillis) % 60) + "m " +
                        String.format(Locale.ENGLISH, service.getString(R.string.rhythm_two_number_unit),
                                TimeUnit.MILLISECONDS.toSeconds(service.elapsedMillis) -
                                        TimeUnit.MINUTES.toSeconds(
                                                TimeUnit.MILLISECONDS.toMinutes(service.elapsedMillis))) + "s";
        service.connectionState.elapsedTime = service.elapsedMillis;

        // Read on every tick, so a changed setting takes effect within a second. The call passes 5
        // as the default. requireNonNull throws if the store is null.
        long autoDisconnectMinutes =
                Objects.requireNonNull(AppPreferences.Companion.getInstance().getStore()).getLong("rhythmAutoTime", 5);
        // The TrafficStats totals are device-wide. The deltas are taken from the snapshots made
        // when the timer started: startRxBytes holds received bytes and startTxBytes holds sent
        // bytes.
        service.connectionState.downloadBytes = (TrafficStats.getTotalRxBytes()
                - service.connectionState.startRxBytes);
        service.connectionState.uploadBytes = (TrafficStats.getTotalTxBytes()
                - service.connectionState.startTxBytes);

        Intent intent = new Intent("rhythmConnectBroadcast");
        // Setting the package limits delivery to this app.
        intent.setPackage(service.getPackageName());
        service.sendBroadcast(intent);

        // With the default of 5 minutes the threshold is 300,000 ms. Because the test is <=, it
        // fires on exactly the 300th tick.
        if ((autoDisconnectMinutes * 60L * 1000L) <= service.connectionState.elapsedTime) {
            Intent home = new Intent("rhythmHome");
            home.putExtra("broadcast_type", 1);
            home.setPackage(service.getPackageName());
            service.sendBroadcast(home);
            Objects.requireNonNull(AppPreferences.Companion.getInstance().getStore()).clearStartTime();
            service.connectionState.initData();
            // disConnect also cancels service.timer, which is normally this timer, so no further
            // ticks follow.
            disConnect();
        }
    }

    @Override
    public void onFinish() {

    }

    /**
     * Stops the VPN through the binder when one is set, clears idle and subTime, cancels the
     * service's timer and resets the label. If stopVPN throws a RemoteException, the timer cancel
     * and label reset are skipped, but idle and subTime are still cleared. In both cases, the
     * elapsed counts in the state and in the service are zeroed after the try.
     */
    void disConnect() {
        try {
            final String rhythm = tag;
            // The call is made only when the static RhythmOpenVPNService.binder is set. Otherwise only
            // local state is reset.

            IOpenVPNServiceInternal management = RhythmOpenVPNService.binder;
            if (management != null) {
                management.stopVPN(false);
            }
            service.connectionState.idle = 0;
            service.connectionState.subTime = "";
            // service.timer is null after a connect_stop or onDestroy.
            if (service.timer != null) {
                service.timer.cancel();
            }
            service.connectionState.elapsedTimeLabel = "00:00:00";
        } catch (RemoteException e) {
            e.printStackTrace();
            service.connectionState.idle = 0;
            service.connectionState.subTime = "";

            service.connectionState.idle = 0;
        }
        service.connectionState.elapsedTime = 0L;
        // The service's count too, so the next connection counts from zero.
        service.elapsedMillis = 0;
    }

}

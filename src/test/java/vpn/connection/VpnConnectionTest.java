/*
 * Robolectric tests of RhythmVpnService's connection timer and notification, driven by broadcasts
 * and main-looper time. A connect-info broadcast starts a one-second ticker that updates
 * RhythmState's elapsed labels and broadcasts each tick. connect_stop halts the ticker, the
 * auto-disconnect limit sends the app home and stops the tunnel, and the foreground notification
 * shows the node name and the elapsed time. The @Before hook grants the VPN permission, binds a
 * tunnel and puts a node with its service info into the shared state, and @After undoes this.
 */
package vpn.connection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static zentetro.rhythm.TestDevice.bindTunnel;
import static zentetro.rhythm.TestDevice.idle;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.RhythmState;
import de.blinkt.openvpn.core.VpnStatus;
import zentetro.rhythm.R;
import zentetro.rhythm.bean.RhythmNodeInfo;
import zentetro.rhythm.bean.RhythmServiceInfo;
import zentetro.rhythm.utils.RhythmVpnUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VpnConnectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RhythmState state = RhythmState.Companion.getInstance();
    private final List<String> states = new ArrayList<>();
    /**
     * Records each VPN state name, so tests can check the order of transitions.
     */
    private final VpnStatus.StateListener listener = (s, msg, resId, level) -> states.add(s);
    private RhythmVpnUtil vpnUtil;

    @Before
    public void connectNode() {
        ShadowVpnService.setPrepareResult(null); // the VPN permission is granted
        bindTunnel();
        state.currentNode = new RhythmNodeInfo("n1", "Tokyo", "127.0.0.2", Collections.singletonMap("en", "Tokyo"), "r1", 10001);
        // The config text in this service info is what startVpn parses, with the remote set to a
        // local address.
        state.putServiceInfo(new RhythmServiceInfo("vm-1", "127.0.0.2", 1, "client\nproto udp\nremote 127.0.0.2 1194\n", "svc-n1"));
        vpnUtil = new RhythmVpnUtil(app);
        VpnStatus.addStateListener(listener);
        // Events from binding and setup are flushed and then cleared, so each test sees only its
        // own states.
        idle();
        states.clear();
    }

    @After
    public void tearDown() {
        VpnStatus.removeStateListener(listener);
        // state is a shared singleton, and resetting these fields keeps one test's connection out
        // of the next.
        state.started = false;
        state.currentNode = null;
        state.elapsedLiveData.setValue(0L);
        state.initData();
    }

    private void sendConnectInfo() {
        // setPackage keeps the broadcast in this app, and idle delivers it before the helper
        // returns.
        app.sendBroadcast(new Intent("update_connect_info_broadcast").putExtra("connect_type", 0).setPackage(app.getPackageName()));
        idle();
    }

    @Test
    public void connectInfoStartsTheTimerAndConnectStopStopsIt() {
        Robolectric.setupService(RhythmVpnService.class);
        int[] ticks = {0};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ticks[0]++;
            }
        }, new IntentFilter("rhythmConnectBroadcast"));
        sendConnectInfo();
        // The first tick happens at once, so right after the broadcast both label formats already
        // read one second.
        assertEquals("00:00:01", state.elapsedTimeLabel);
        assertEquals("00h 00m 01s", state.elapsedTimeLabelDetail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00:02", state.elapsedTimeLabel);
        // Two ticks so far, the immediate one and one after a second, each broadcast as
        // rhythmConnectBroadcast.
        assertEquals(2, ticks[0]);

        vpnUtil.stopVpn();
        idle();
        // Three more seconds pass with no change, which shows connect_stop cancelled the ticker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:02", state.elapsedTimeLabel);
    }

    @Test
    public void reachingTheAutoDisconnectMinutesSendsHomeAndStopsTheTunnel() {
        // A one-minute limit: the labels start at 1 s, so 58 more seconds reach 59 s and one more
        // second reaches 60 s.
        state.setAutoDisconnectMinute(1);
        vpnUtil.startVpn();
        Robolectric.setupService(RhythmVpnService.class);
        List<Integer> homeTypes = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                homeTypes.add(intent.getIntExtra("broadcast_type", -1));
            }
        }, new IntentFilter("rhythmHome"));
        sendConnectInfo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        // Still connected at 59 seconds.
        assertEquals(Collections.singletonList("CONNECTED"), states);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At 60 seconds a home broadcast carries broadcast_type 1, and the tunnel then goes to
        // NOPROCESS.
        assertEquals(Collections.singletonList(1), homeTypes);
        assertEquals(Arrays.asList("CONNECTED", "NOPROCESS"), states);
        // The auto-disconnect resets the elapsed label to zero.
        assertEquals("00:00:00", state.elapsedTimeLabel);
        vpnUtil.startVpn(); // connecting again in the same service counts from zero
        sendConnectInfo();
        assertEquals("00:00:01", state.elapsedTimeLabel);
    }

    @Test
    public void foregroundNotificationCarriesNodeNameAndTime() {
        state.started = true;
        // 5000 ms of elapsed time shows as 00:00:05.
        state.elapsedLiveData.setValue(5000L);
        // Starting the service posts the foreground notification, built from the current state.
        RhythmVpnService service = Robolectric.setupService(RhythmVpnService.class);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        View view = notification.contentView.apply(app, new FrameLayout(app));
        // Two spaces separate the node name from (connected).
        assertEquals("Service:Tokyo  (connected)",
                ((TextView) view.findViewById(R.id.rhythm_tv_notification_service)).getText().toString());
        assertEquals("00:00:05", ((TextView) view.findViewById(R.id.rhythm_tv_notification_time)).getText().toString());
    }
}

package zentetro.rhythm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import app.core.RhythmState;
import backend.RhythmBackend;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.RhythmOpenVPNService;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import storage.RhythmStorage;
import util.ClickGuard;
import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.ui.page.RhythmLauncherActivity;

/** The device the tests run the app on: the backend and tunnel stand-ins, the network, the main looper. */
public final class TestDevice {
    /** The device's ANDROID_ID. */
    public static final String ANDROID_ID = "a1b2c3d4e5f60718";

    /**
     * Only static helpers, so no instances.
     */
    private TestDevice() {
    }

    /** Starts the backend stand-in and gives the device its ANDROID_ID, which the app's device id is worked out from. */
    public static RhythmBackend startBackend() throws Exception {
        RhythmBackend backend = RhythmBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Set before any screen starts, so the app reads this value when it works out its device
        // id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        RhythmState.Companion.getInstance().deviceId = ""; // the device id an earlier test's app worked out
        return backend;
    }

    /** The backend started, the network validated, the tunnel bound and no nodes, service infos or current node left. */
    public static RhythmBackend startDevice() throws Exception {
        RhythmBackend backend = startBackend();
        setNetwork(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        bindTunnel();
        // RhythmState's instance is shared by the tests, so nodes, service infos and the current
        // node an earlier test left behind are cleared here.
        RhythmState state = RhythmState.Companion.getInstance();
        state.nodeHistory.clear();
        state.serviceInfos.clear();
        state.currentNode = null;
        return backend;
    }

    /** The active network gets just these capabilities (none: connected, but not validated). */
    public static void setNetwork(int... capabilities) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A fresh object each call replaces the earlier capabilities instead of adding to them, so
        // calling setNetwork with no arguments takes validation away.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int capability : capabilities) shadowOf(caps).addCapability(capability);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Answers the connection RhythmApp bound (its StatusListener) with the tunnel stand-in's management binder, as Android would. */
    public static void bindTunnel() {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared first, so the service created below sets the binder again.
        RhythmOpenVPNService.binder = null; // none from an earlier test
        idle(); // Robolectric's own answer, a null binder, comes first
        Intent bind = new Intent(app, OpenVPNService.class).setAction(OpenVPNService.START_SERVICE);
        // setupService creates the tunnel service first, so onBind is called on a live service.
        IBinder binder = Robolectric.setupService(OpenVPNService.class).onBind(bind);
        // Every connection bound so far gets the binder, not only RhythmApp's.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(bind.getComponent(), binder);
        }
    }

    /** Runs the launcher on a second run and opens the home screen it starts, once that has its service info; the launcher, which finished, is closed. */
    public static ActivityController<RhythmHomeActivity> openHomeFromTheLauncher() throws Exception {
        RhythmStorage.Companion.getInstance().markFirstRunDone();
        ActivityController<RhythmLauncherActivity> launcher = Robolectric.buildActivity(RhythmLauncherActivity.class).setup();
        // A one-slot array, because the lambda may only capture effectively final locals but still
        // has to pass the started intent back.
        Intent[] next = new Intent[1];
        // Waits until the launcher has started the next screen; that intent is then used to build
        // the home screen, so the home screen gets what the launcher passed.
        waitFor(() -> (next[0] = shadowOf(launcher.get()).getNextStartedActivity()) != null);
        // Same order as Android: pause the launcher, create the home screen, then stop and destroy
        // the launcher, which has finished.
        launcher.pause();
        ActivityController<RhythmHomeActivity> controller = Robolectric.buildActivity(RhythmHomeActivity.class, next[0]).setup();
        launcher.stop().destroy();
        // Returns only once the home screen has a service info, so tests can connect at once.
        waitFor(() -> RhythmState.Companion.getInstance().getServiceInfo() != null);
        return controller;
    }

    /** Stops the tunnel if it was started, then destroys the home screen. */
    public static void closeHome(ActivityController<RhythmHomeActivity> controller) {
        if (RhythmState.Companion.getInstance().started) {
            // Stopping the tunnel before destroy lets the app finish the stop while the home
            // screen still exists; idle runs what the stop posted.
            controller.get().vpnUtil.stopVpn();
            idle();
        }
        controller.destroy();
    }

    /** A fresh tap on the view (not a repeat), then the main looper idles. */
    public static void click(View view) {
        // Cleared so ClickGuard does not take this as a repeat of the last tapped view and drop
        // it.
        ClickGuard.lastViewId = 0;
        view.performClick();
        idle();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        // Runs only what is due now on the main looper; the looper clock does not move, so delayed
        // posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for up to ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The ten-second limit is wall-clock time, because what is awaited may run on other
        // threads.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before the first idle, so one that already holds returns at
        // once; each pass idles and sleeps 20 ms so results posted from other threads get run.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            Thread.sleep(20);
        }
    }
}

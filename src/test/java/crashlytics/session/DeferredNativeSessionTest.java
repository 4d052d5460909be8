/*
 * Checks that DeferredNativeSession stands in for a native component that has not arrived yet.
 * Until the provider delivers one, it returns a no-op session, reports nothing available or
 * present, and holds openSession back. Once the component is set, the held call is replayed with
 * its original arguments, and later calls go straight through.
 */
package crashlytics.session;

import static org.junit.Assert.*;

import android.app.Application;

import components.DeferredInstance;
import model.SessionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeferredNativeSessionTest {

    @Test
    public void delegatesOnlyAfterTheComponentArrives() {
        List<String> opened = new ArrayList<>();
        NativeSession session = new NativeSession() { };
        NativeComponent component = new NativeComponent() {
            @Override
            public NativeSession getNativeSession(String sessionId) { return session; }

            @Override
            public boolean isNativeAvailable() { return true; }

            @Override
            public boolean isSessionPresent(String sessionId) { return true; }

            @Override
            public void openSession(String sessionId, String generator, long startedAt, SessionData data) {
                opened.add(sessionId + "/" + generator + "/" + startedAt);
            }
        };
        DeferredInstance<NativeComponent> provider = new DeferredInstance<>();
        DeferredNativeSession deferred = new DeferredNativeSession(provider);

        // This call is held, not run, because the component has not arrived.
        deferred.openSession("s1", "gen", 5L, new SessionData());
        assertSame(DeferredNativeSession.noOpSession, deferred.getNativeSession("s1"));
        assertFalse(deferred.isNativeAvailable() || deferred.isSessionPresent("s1"));
        assertTrue(opened.isEmpty());

        // Setting the provider replays the pending openSession call.
        provider.set(component);
        assertEquals(List.of("s1/gen/5"), opened);
        assertSame(session, deferred.getNativeSession("s1"));
        assertTrue(deferred.isNativeAvailable() && deferred.isSessionPresent("s1"));
        // After the component arrives, calls go directly to it.
        deferred.openSession("s2", "gen", 6L, new SessionData());
        assertEquals(List.of("s1/gen/5", "s2/gen/6"), opened);
    }
}

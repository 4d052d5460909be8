/*
 * Stands in for a native crash component that may only arrive later through a DeferredProvider.
 * Queries read the current delegate from an AtomicReference and fall back to a no-op session or
 * false while it is null. openSession does not touch the delegate: it queues a DeferredOpenSession
 * with the provider, so the call is replayed on the provider's instance once that is available
 * instead of being dropped. The constructor also registers a NativeAvailabilityHandler, built over
 * this object, with the same provider.
 */
package crashlytics.session;

import android.util.Log;

import components.DeferredInstance;
import handlers.NativeAvailabilityHandler;
import inject.DeferredProvider;
import model.SessionData;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeSession implements NativeComponent {
    public final DeferredProvider<NativeComponent> deferredProvider;
    /**
     * Nothing in this class writes it. Every query method treats null as "no native component
     * yet".
     */
    public final AtomicReference<NativeComponent> delegate = new AtomicReference<>(null);
    /**
     * A single shared instance, returned by getNativeSession for any session id while there is no
     * delegate.
     */
    public static final NoOpNativeSession noOpSession = new NoOpNativeSession();

    public DeferredNativeSession(DeferredProvider<NativeComponent> provider) {
        this.deferredProvider = provider;

        // The provider must be a DeferredInstance. If it is not, the cast below throws a
        // ClassCastException and construction fails.
        NativeAvailabilityHandler handler = new NativeAvailabilityHandler(this);
        ((DeferredInstance) deferredProvider).whenAvailable(handler);
    }

    @Override
    public NativeSession getNativeSession(String sessionId) {
        // Read once into a local so the null check and the call use the same value, even if
        // another thread changes the reference in between.
        NativeComponent delegate = this.delegate.get();
        return delegate == null ? noOpSession : delegate.getNativeSession(sessionId);
    }

    @Override
    public boolean isNativeAvailable() {
        // We need to differentiate between the NoOpNativeSession and non-NoOp instances,
        // so we only return true if the underlying instance is not null and isNativeAvailable()
        // is true
        NativeComponent delegate = this.delegate.get();
        return delegate != null && delegate.isNativeAvailable();
    }

    @Override
    public boolean isSessionPresent(String sessionId) {
        NativeComponent delegate = this.delegate.get();
        // An unknown session counts as absent while no delegate is set.
        return delegate != null && delegate.isSessionPresent(sessionId);
    }

    @Override
    public void openSession(
            String sessionId,
            String code,
            long eventTime,
            SessionData sessionData) {
        String message = "Deferring native open session: " + sessionId;
        // The message is built even when verbose logging is off. Only the Log.v call depends on
        // the check.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((DeferredInstance) deferredProvider).whenAvailable(
                new DeferredOpenSession(sessionId, code, eventTime, sessionData));
    }

    public static final class NoOpNativeSession implements NativeSession {

    }
}

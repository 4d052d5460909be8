/*
 * Holds the arguments of one deferred openSession call. When the provider calls apply with its
 * available instance, the arguments are replayed on that instance as a NativeComponent. The fields
 * are final, so the replay uses the values captured at the time the call was deferred.
 */
package crashlytics.session;

import inject.DeferredProvider;
import inject.InstanceProvider;
import model.SessionData;

public final class DeferredOpenSession implements DeferredProvider.Handler {
    public final String sessionId;
    public final String sessionName;
    public final long startTimeMillis;
    public final SessionData sessionData;

    public DeferredOpenSession(
            String sessionId,
            String sessionName,
            long startTimeMillis,
            SessionData sessionData) {
        this.sessionId = sessionId;
        this.sessionName = sessionName;
        this.startTimeMillis = startTimeMillis;
        this.sessionData = sessionData;
    }

    @Override
    public void apply(InstanceProvider nativeSessionProvider) {
        // Throws a ClassCastException if the provider's instance is not a NativeComponent.
        NativeComponent nativeSession = (NativeComponent) nativeSessionProvider.get();
        nativeSession.openSession(sessionId, sessionName, startTimeMillis, sessionData);
    }
}

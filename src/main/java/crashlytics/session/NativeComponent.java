/*
 * Declares native crash-reporting calls that are all keyed by session id; openSession also takes
 * the session's generator, start time and SessionData.
 */
package crashlytics.session;

import model.SessionData;

/**
 * The native crash reporting component.
 */
public interface NativeComponent {
    NativeSession getNativeSession(String sessionId);

    boolean isNativeAvailable();

    boolean isSessionPresent(String sessionId);

    void openSession(String sessionId, String generator, long startedAt, SessionData sessionData);
}

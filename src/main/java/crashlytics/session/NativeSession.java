package crashlytics.session;

/**
 * The files the native component keeps for one session.
 */
public interface NativeSession {
}

/*
 * Wraps one settings string, which is set once at construction and never changed afterwards.
 */
package app.ads;

/**
 * An ad request's settings.
 */
public final class RequestConfig {
    public final String settings;

    public RequestConfig(String settings) {
        this.settings = settings;
    }
}

/*
 * Supplies a fixed RequestConfig through ValueProvider, so every call to get returns the same
 * instance that was given at construction.
 */
package app.ads;

public final class RequestConfigProvider implements ValueProvider<RequestConfig> {
    public final RequestConfig config;

    public RequestConfigProvider(RequestConfig config) {
        this.config = config;
    }

    @Override
    public RequestConfig get() {
        return config;
    }
}

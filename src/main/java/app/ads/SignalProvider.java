/*
 * Builds a new SignalRequest on each call from the context provider's value and the request
 * config's settings. The two fields must really be a ContextProvider and a RequestConfigProvider,
 * or the casts fail.
 */
package app.ads;

public final class SignalProvider implements SignalSupplier {
    public final ValueProvider context;
    public final ValueProvider config;

    public SignalProvider(ValueProvider contextObj, ValueProvider configObj) {
        this.context = contextObj;
        this.config = configObj;
    }

    @Override
    public final SignalRequest buildSignals() {
        return new SignalRequest(((ContextProvider) this.context).get(), ((RequestConfigProvider) this.config).get().settings);
    }
}

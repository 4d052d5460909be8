/*
 * Mutable holder grouping a timestamp with the config, signals and response of one load.
 */
package app.ads;

final public class LoadState {
    public long timestamp;
    public LoadConfig config;
    public SignalBundle adSignals;
    public AdResponseData adResponse;
}

/*
 * It has a single method, so a lambda can implement it.
 */
package app.ads;

public interface SignalSupplier {
    SignalRequest buildSignals();
}

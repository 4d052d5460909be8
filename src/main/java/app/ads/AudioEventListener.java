/*
 * Declares no methods; DrmListenerEntry stores it as the listener type.
 */
package app.ads;

public interface AudioEventListener {
}

/*
 * Declares an interface with no methods, so implementing it requires no code at all.
 */
package app.ads;

public interface FullScreenListener {
}

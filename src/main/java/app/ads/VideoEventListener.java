/*
 * A marker interface with no methods; implementing it requires no code.
 */
package app.ads;

public interface VideoEventListener {
}

/*
 * A marker interface that declares no methods, so implementers need to supply nothing.
 */
package app.client;

public interface AppEventListener {
}

/*
 * A marker interface that declares no methods and has no default behaviour.
 */
package app.ads;

public interface RenderListener {
}

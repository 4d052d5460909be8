/*
 * An empty class that has only the implicit no-argument constructor.
 */
package app.ads;

public final class AdResponseData {
}

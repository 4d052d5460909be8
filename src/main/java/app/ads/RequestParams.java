/*
 * An empty final class that holds no fields and has no behaviour.
 */
package app.ads;

public final class RequestParams {
}

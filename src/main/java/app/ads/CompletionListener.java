/*
 * Callback with a single no-argument method that signals completion.
 */
package app.ads;

public interface CompletionListener {
    void onComplete();
}

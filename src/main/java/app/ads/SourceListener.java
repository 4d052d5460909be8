/*
 * It has one callback, which receives a source together with its timeline.
 */
package app.ads;

public interface SourceListener {
    void onSourceInfoRefreshed(MediaSource source, MediaTimeline timeline);
}

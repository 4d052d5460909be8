package app.ads;

/**
 * What a source offers to play.
 */
public class MediaTimeline {
}

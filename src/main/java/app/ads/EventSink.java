package app.ads;

/**
 * Receives an ad's events.
 */
public interface EventSink {
}

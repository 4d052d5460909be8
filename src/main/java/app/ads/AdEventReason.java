/*
 * Defines four fixed constants, VIDEO_CONTROLS through OTHER, with no extra state.
 */
package app.ads;

public enum AdEventReason {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER;

    AdEventReason() {
    }
}

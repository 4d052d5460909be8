/*
 * An immutable snapshot of one load. Its constructor copies each field of an AdLoadTracker once,
 * so later changes to the tracker never show in the result. All fields are final and public, so
 * readers take values straight from the fields, with no getters in between.
 */
package app.ads;

/**
 * The state of one load as it stood when AdLoadTracker.build() ran.
 */
public final class AdResult {
    public final long initTime;
    public final long requestTime;
    public final int orientation;
    public final int adFormat;
    public final int slotIndex;
    public final int networkType;
    public final String errorSummary;
    public final String errorHash;
    public final String errorTag;
    public final String sessionId;
    public final String requestId;
    public final String creativeId;
    public final String responseId;
    public final boolean muted;

    /**
     * The fields are read directly, so a null tracker throws a NullPointerException before any
     * field is set. Strings and primitives are copied by value or by immutable reference, so the
     * snapshot stays fixed.
     */
    public AdResult(AdLoadTracker tracker) {
        this.initTime = tracker.initTime;
        this.requestTime = tracker.requestTime;
        this.orientation = tracker.orientation;
        this.adFormat = tracker.adFormat;
        this.slotIndex = tracker.slotIndex;
        this.networkType = tracker.networkType;
        this.errorSummary = tracker.errorSummary;
        this.errorHash = tracker.errorHash;
        this.errorTag = tracker.errorTag;
        this.sessionId = tracker.sessionId;
        this.requestId = tracker.requestId;
        this.creativeId = tracker.creativeId;
        this.responseId = tracker.responseId;
        this.muted = tracker.muted;
    }
}

/*
 * Holds flag definitions, each built once at class load through BooleanFlag.define. Both fields
 * are static final, so a flag's key and default never change at run time.
 */
package app.ads;

public final class FlagKeys {
    /**
     * Off by default: AdLoadTracker keeps error hashes, summaries and tags only when it is on.
     */
    public static final BooleanFlag RECORD_ERROR_DETAILS =
            BooleanFlag.define("gads:ad_load:record_error_details:enable", false);
    /**
     * Off by default: EventTimer adds its per-parent section only when it is on.
     */
    public static final BooleanFlag DETAILED_TIMING =
            BooleanFlag.define("gads:timing:detailed:enable", false);
}

/*
 * Holds one boolean flag, off by default, registered under a fixed key.
 */
package app.ads;

public final class GadsFlags {
    public static final BooleanFlag RECORD_EVENTS =
            BooleanFlag.define("gads:leibniz:record_events:enable",
                    false);
}

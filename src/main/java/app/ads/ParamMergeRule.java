/*
 * A single-method interface, so each rule can be a lambda taking two strings, as DEFAULT is.
 */
package app.ads;

/**
 * Merges a param's stored value (null if none) with a new one.
 */
public interface ParamMergeRule {
    /**
     * The new value replaces the stored one.
     */
    ParamMergeRule DEFAULT = (stored, value) -> value;

    String merge(String stored, String value);
}

/*
 * Pairs a flag key with its default. The private constructor makes define() the only way to create
 * one, and the boolean default is boxed into a Boolean.
 */
package app.ads;

public final class BooleanFlag {
    public final String key;
    public final Boolean defaultValue;

    private BooleanFlag(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static BooleanFlag define(String key, boolean defaultValue) {
        return new BooleanFlag(key, defaultValue);
    }
}

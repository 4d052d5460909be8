/*
 * Precondition helpers that throw without a message. checkState throws IllegalStateException on
 * false; checkNotNull throws NullPointerException on null and otherwise returns the value, so it
 * can be used inline.
 */
package app.ads;

public final class Checks {
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}

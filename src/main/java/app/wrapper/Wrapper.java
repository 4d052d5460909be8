package app.wrapper;

/**
 * Carries an object across the ad interfaces.
 */
public final class Wrapper<T> {
    public final T value;

    public Wrapper(T value) {
        this.value = value;
    }

    /**
     * A null wrapper throws NullPointerException.
     */
    public static <T> T unwrap(Wrapper<T> wrapper) {
        return wrapper.value;
    }
}

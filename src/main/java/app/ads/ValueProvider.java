package app.ads;

/**
 * Returns a value on demand; RequestConfigProvider returns the fixed one it holds.
 */
public interface ValueProvider<T> {
    T get();
}

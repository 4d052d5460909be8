/*
 * Handlers get an InstanceProvider and call get() themselves, as NativeAvailabilityHandler does.
 */
package inject;

/**
 * Gives its instance to handlers once it becomes available.
 */
public interface DeferredProvider<T> {
    void whenAvailable(Handler<T> handler);

    interface Handler<T> {
        void apply(InstanceProvider<T> provider);
    }
}

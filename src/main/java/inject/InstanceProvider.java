/*
 * Supplies one value on demand; DeferredProvider's handlers read it through get().
 */
package inject;

public interface InstanceProvider<T> {
    T get();
}

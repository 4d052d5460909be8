/*
 * It has a single method, so a lambda can serve as a component's factory.
 */
package components;

/**
 * Makes a component's instance, resolving what it needs through the container.
 */
public interface InstanceFactory {
    Object create(ComponentResolver container);
}

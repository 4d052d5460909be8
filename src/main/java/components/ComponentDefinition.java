/*
 * An immutable description of one component, with every field set once by the constructor. The
 * factory is kept so the instance can be made later, and the sets are stored as the same
 * references that were passed in.
 */
package components;

import java.util.Set;

/**
 * One component: its name (null when unnamed), the interfaces it provides, the ones it depends on,
 * how eagerly it is made, its kind, the factory that makes it and the events it publishes.
 */
public final class ComponentDefinition<T> {
    public final String name;
    public final Set<Class<?>> type;
    public final Set<Class<?>> dependencies;
    public final int instantiation;
    public final int componentType;
    /**
     * Called with a ComponentResolver to produce the instance; nothing in this class calls it.
     */
    public final InstanceFactory factory;
    public final Set<Class<?>> publishedEvents;

    public ComponentDefinition(String name, Set<Class<?>> type, Set<Class<?>> dependencies,
            int instantiation, int componentType, InstanceFactory factory,
            Set<Class<?>> publishedEvents) {
        this.name = name;
        this.type = type;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.componentType = componentType;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}

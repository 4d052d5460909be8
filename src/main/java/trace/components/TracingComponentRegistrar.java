/*
 * Builds a new list from a registrar's components, in the same order. Each named definition is
 * replaced by a copy whose factory is a TracedComponent, and unnamed definitions are passed
 * through unchanged.
 */
package trace.components;

import com.google.firebase.components.ComponentRegistrar;

import components.ComponentDefinition;
import components.RegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of each named component with Android Trace API calls.
 */
public final class TracingComponentRegistrar implements RegistrarProcessor {

    @Override
    public List<ComponentDefinition<?>> wrapComponents(ComponentRegistrar component) {
        // A fresh list is used, so the registrar's own list is not modified.
        final List<ComponentDefinition<?>> wrappedComponents = new ArrayList<>();
        List<ComponentDefinition<?>> components = component.getComponents();

        for (ComponentDefinition<?> c : components) {
            // A component without a name has nothing to label a trace section with, so it is kept
            // as is.
            if (c.name != null) {
                TracedComponent factory = new TracedComponent(c.name, c);

                // Every field except the factory is copied. The copy therefore keeps the
                // original's dependencies and instantiation, and the TracedComponent still calls
                // the original factory through c.
                ComponentDefinition<?> wrapped =
                        new ComponentDefinition<>(
                                c.name,
                                c.type,
                                c.dependencies,
                                c.instantiation,
                                c.componentType,
                                factory,
                                c.publishedEvents);

                wrappedComponents.add(wrapped);
            } else {
                wrappedComponents.add(c);
            }
        }
        return wrappedComponents;
    }
}

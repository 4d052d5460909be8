/*
 * Wraps a component definition's factory so that each instance creation runs inside an Android
 * Trace section named traceName.
 */
package trace.components;

import android.os.Trace;

import components.ComponentDefinition;
import components.ComponentResolver;
import components.InstanceFactory;

public final class TracedComponent implements InstanceFactory {
    public final String traceName;
    public final ComponentDefinition component;

    public TracedComponent(String traceName, ComponentDefinition component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public Object create(ComponentResolver container) {
        try {
            Trace.beginSection(traceName);
            return component.factory.create(container);
        } finally {
            Trace.endSection();
        }
    }
}

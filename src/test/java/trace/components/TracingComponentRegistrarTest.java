/*
 * Checks that the registrar wraps a named component's factory, so creation runs inside a trace
 * section of that name, and passes unnamed components through untouched and in order.
 */
package trace.components;

import static org.junit.Assert.*;

import android.app.Application;

import components.ComponentDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TracingComponentRegistrarTest {

    @Test
    public void wrapsNamedFactoriesInATraceSectionAndKeepsUnnamedOnesInOrder() {
        Set<Class<?>> types = Collections.singleton(Runnable.class);
        // This factory returns the trace sections open while it runs, which lets the test see
        // whether creation was traced.
        ComponentDefinition<?> named = new ComponentDefinition<>("fire-named", types,
                Collections.emptySet(), 1, 0, c -> new ArrayList<>(ShadowTrace.getCurrentSections()),
                Collections.emptySet());
        ComponentDefinition<?> unnamed = new ComponentDefinition<>(null, types,
                Collections.emptySet(), 0, 0, c -> "plain", Collections.emptySet());

        List<ComponentDefinition<?>> wrapped =
                new TracingComponentRegistrar().wrapComponents(() -> List.of(named, unnamed));

        assertEquals(2, wrapped.size());
        ComponentDefinition<?> first = wrapped.get(0);
        assertEquals("fire-named", first.name);
        assertSame(types, first.type);
        assertTrue(first.factory instanceof TracedComponent);
        // Creation ran inside exactly one section, named after the component.
        assertEquals(List.of("fire-named"), first.factory.create(null));
        // The section is closed again once create returns.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        // The unnamed definition comes back as the same object, not a rebuilt copy.
        assertSame(unnamed, wrapped.get(1));
    }
}

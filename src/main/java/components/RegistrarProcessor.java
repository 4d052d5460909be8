/*
 * A single method that maps a Firebase ComponentRegistrar to a list of ComponentDefinition
 * entries.
 */
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Turns a registrar's components into the ones actually registered.
 */
public interface RegistrarProcessor {
    List<ComponentDefinition<?>> wrapComponents(ComponentRegistrar registrar);
}

// Stands in for com.google.firebase.components.ComponentRegistrar (firebase-components), served,
// but there getComponents() returns Firebase's own Component type, while trace/components reads
// the app's components.ComponentDefinition: a registrar lists the components it contributes.
package com.google.firebase.components;

import components.ComponentDefinition;

import java.util.List;

public interface ComponentRegistrar {
    List<ComponentDefinition<?>> getComponents();
}

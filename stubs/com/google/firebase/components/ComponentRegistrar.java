// Stand-in for com.google.firebase.components.ComponentRegistrar (firebase-components), which no
// registry here serves: a registrar lists the components it contributes.
package com.google.firebase.components;

import components.ComponentDefinition;

import java.util.List;

public interface ComponentRegistrar {
    List<ComponentDefinition<?>> getComponents();
}

// Stand-in for React Native's DefaultComponentsRegistry: registers the default native view components
// into a factory. There are no native views here, so it registers none.
package com.facebook.react.defaults;

import com.facebook.react.fabric.ComponentFactory;

public final class DefaultComponentsRegistry {
    private DefaultComponentsRegistry() {
    }

    public static void register(ComponentFactory componentFactory) {
    }
}

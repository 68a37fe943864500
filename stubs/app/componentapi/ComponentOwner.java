// Stand-in for Hilt's GeneratedComponentManager under the invented name the application
// implements: what holds the singleton component (component() is generatedComponent()).
package app.componentapi;

import dagger.hilt.internal.GeneratedComponentManager;

public interface ComponentOwner extends GeneratedComponentManager<Object> {
    Object component();

    @Override
    default Object generatedComponent() {
        return component();
    }
}

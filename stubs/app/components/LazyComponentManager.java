// Stand-in for Hilt's ApplicationComponentManager under the invented name the application uses:
// makes the singleton component on first use and keeps it. Hands on to the real manager.
package app.components;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public final class LazyComponentManager {
    private final ApplicationComponentManager manager;

    public LazyComponentManager(ComponentFactory factory) {
        this.manager = new ApplicationComponentManager(factory);
    }

    public Object component() {
        return manager.generatedComponent();
    }
}

// Stand-in for Hilt's EntryPoints.get under the invented name InitializerEntryPoint uses.
package injection;

import dagger.hilt.EntryPoints;

public final class ComponentCasts {
    private ComponentCasts() {
    }

    public static <T> T castComponent(Class<T> entryPoint, Object component) {
        return EntryPoints.get(component, entryPoint);
    }
}

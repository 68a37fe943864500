// Stand-in for the holder of React Native's view-manager registry: view managers by name.
package managers;

import com.facebook.react.uimanager.ViewManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class ViewManagerSource {
    public final Registry registry;

    public ViewManagerSource(List<ViewManager> managers) {
        registry = new Registry(managers);
    }

    public static final class Registry {
        private final LinkedHashMap<String, ViewManager> byName = new LinkedHashMap<>();

        Registry(List<ViewManager> managers) {
            for (ViewManager manager : managers) {
                byName.put(manager.getName(), manager);
            }
        }

        public ViewManager get(String name) {
            // Gives null for an unknown name, where React Native's registry throws
            // IllegalViewOperationException.
            return byName.get(name);
        }

        public Collection getNames() {
            return byName.keySet();
        }
    }
}

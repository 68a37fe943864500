// Stand-in for Hilt's GeneratedComponentManager under its shrunk name: the real interface; e is
// generatedComponent.
package O5;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2 extends GeneratedComponentManager<Object> {
    Object e();

    @Override
    default Object generatedComponent() {
        return e();
    }
}

// Stand-in for Hilt's ServiceComponentManager under its shrunk name: makes the service's component
// once, from the application's singleton component, through the service-component builder entry
// point the generated components use (hiltmanagers.ServiceComponentBuilderEntryPoint); e is
// generatedComponent.
package M5;

import android.app.Service;

import dagger.hilt.EntryPoints;

import hiltmanagers.ServiceComponentBuilderEntryPoint;

public final class k_2 implements O5.b_2 {
    private final Service service;
    private Object component;

    public k_2(Service service) {
        this.service = service;
    }

    @Override
    public synchronized Object e() {
        if (component == null) {
            // Hilt first checks that the application is a GeneratedComponentManager and throws
            // IllegalStateException if not; this stub skips that check.
            component = EntryPoints.get(service.getApplication(), ServiceComponentBuilderEntryPoint.class)
                    .serviceComponentBuilder().service(service).build();
        }
        return component;
    }
}

// Stand-in for Hilt's ServiceComponentManager under its shrunk name: the real manager of the
// service's component; e is generatedComponent.
package M5;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public final class k_2 implements O5.b_2 {
    private final ServiceComponentManager manager;

    public k_2(Service service) {
        this.manager = new ServiceComponentManager(service);
    }

    @Override
    public Object e() {
        return manager.generatedComponent();
    }
}

// Stand-in for Hilt's ServiceComponentBuilder under the invented name the generated builder
// implements.
package builders;

import android.app.Service;

import hiltinternal.GeneratedComponent;

public interface ServiceScopeBuilder {
    ServiceScopeBuilder service(Service service);

    GeneratedComponent build();
}

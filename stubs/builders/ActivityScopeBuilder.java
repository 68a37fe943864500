// Stand-in for Hilt's ActivityComponentBuilder under the invented name the generated builder
// implements.
package builders;

import android.app.Activity;

import hiltinternal.GeneratedComponent;

public interface ActivityScopeBuilder {
    ActivityScopeBuilder activity(Activity activity);

    GeneratedComponent build();
}

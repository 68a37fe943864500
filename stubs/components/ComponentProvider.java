// Stand-in for the look-up Hilt's EntryPointAccessors.fromApplication makes, under the invented
// name InitializerEntryPoint uses: the application, which holds the singleton component.
package components;

import android.content.Context;

import dagger.hilt.android.internal.Contexts;

public final class ComponentProvider {
    private ComponentProvider() {
    }

    public static Object provide(Context context) {
        return Contexts.getApplication(context);
    }
}

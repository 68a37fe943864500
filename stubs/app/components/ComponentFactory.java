// Stand-in for Hilt's ComponentSupplier under the invented name the application uses: makes the
// singleton component.
package app.components;

import dagger.hilt.android.internal.managers.ComponentSupplier;

public interface ComponentFactory extends ComponentSupplier {
}

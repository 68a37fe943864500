// Stand-in for Dagger's Provider under the invented name the components use for every binding.
package providers;

import app.di.ValueProvider;

public interface InstanceProvider extends dagger.internal.Provider<Object>, ValueProvider {
}

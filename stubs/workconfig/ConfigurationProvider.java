// Stand-in for WorkManager's Configuration.Provider under the invented name WorkManagerInitializer
// implements.
package workconfig;

import androidx.work.Configuration;

public interface ConfigurationProvider extends Configuration.Provider {
}

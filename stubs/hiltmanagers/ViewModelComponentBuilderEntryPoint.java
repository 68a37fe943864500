// Stand-in for the entry points Hilt's activity-retained component serves to its view models,
// under the invented name that component implements: the retained lifecycle.
package hiltmanagers;

import lifecycle.RetainedLifecycle;

public interface ViewModelComponentBuilderEntryPoint {
    RetainedLifecycle retainedLifecycle();
}

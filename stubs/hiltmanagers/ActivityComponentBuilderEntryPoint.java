// Stand-in for Hilt's ActivityComponentBuilderEntryPoint under the invented name the
// activity-retained component implements: hands out builders of activity components.
package hiltmanagers;

import builders.ActivityScopeBuilder;

public interface ActivityComponentBuilderEntryPoint {
    ActivityScopeBuilder activityComponentBuilder();
}

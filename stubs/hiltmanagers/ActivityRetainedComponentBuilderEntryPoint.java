// Stand-in for Hilt's ActivityRetainedComponentBuilderEntryPoint under the invented name the
// singleton component implements: hands out builders of activity-retained components.
package hiltmanagers;

import builders.RetainedScopeBuilder;

public interface ActivityRetainedComponentBuilderEntryPoint {
    RetainedScopeBuilder activityRetainedComponentBuilder();
}

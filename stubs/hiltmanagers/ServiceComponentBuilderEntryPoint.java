// Stand-in for Hilt's ServiceComponentBuilderEntryPoint under the invented name the singleton
// component implements: hands out builders of service components.
package hiltmanagers;

import builders.ServiceScopeBuilder;

public interface ServiceComponentBuilderEntryPoint {
    ServiceScopeBuilder serviceComponentBuilder();
}

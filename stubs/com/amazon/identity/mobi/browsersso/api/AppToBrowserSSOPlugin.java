// Stand-in for the browser sign-in plugin: init keeps the app's dependency, through which the
// plugin later asks for accounts and auth codes.
package com.amazon.identity.mobi.browsersso.api;

public final class AppToBrowserSSOPlugin {
    private static volatile AppToBrowserSSODependency dependency;

    private AppToBrowserSSOPlugin() {
    }

    public static void init(AppToBrowserSSODependency appDependency) {
        dependency = appDependency;
    }

    public static AppToBrowserSSODependency getDependency() {
        return dependency;
    }
}

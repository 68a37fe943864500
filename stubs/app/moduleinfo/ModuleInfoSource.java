// Stand-in for React Native's ReactModuleInfoProvider under the invented name GrownupsPackage
// uses: the info of a package's modules, by module name.
package app.moduleinfo;

import java.util.Map;

public interface ModuleInfoSource {
    Map getReactModuleInfos();
}

// Stand-in for React Native's BaseReactPackage under the invented name GrownupsPackage extends: a
// package that lists its modules' info and builds a module when asked for it by name.
package app.react;

import app.moduleinfo.ModuleInfoSource;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public abstract class ModuleProviderPackage implements BridgePackage {
    public abstract NativeModule getModule(String name, ReactApplicationContext reactContext);

    public abstract ModuleInfoSource getReactModuleInfoProvider();

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        for (Object name : getReactModuleInfoProvider().getReactModuleInfos().keySet()) {
            NativeModule module = getModule((String) name, reactContext);
            if (module != null) {
                modules.add(module);
            }
        }
        return modules;
    }
}

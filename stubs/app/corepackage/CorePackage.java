// Stand-in for the React Native core packages that R8 merged into one class. Their modules need
// React Native's native code, which is not here, so it adds no module to a React context.
package app.corepackage;

import app.react.BridgePackage;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public final class CorePackage implements BridgePackage {
    /**
     * The kind argument is ignored here, so every variant gives the same empty module list,
     * whereas the merged class builds a different package for each kind.
     */
    public CorePackage(int kind) {
    }

    public CorePackage() {
        this(-1);
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return List.of();
    }
}

// Stand-in for JavaScript libraries' React packages (screens, localize, async-storage,
// web view, gesture handler) that R8 merged into one class. Their modules need the libraries'
// native code and JavaScript, which are not here, so it adds no module to a React context.
package app.navigation.screens;

import app.react.BridgePackage;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public final class BundledPackage implements BridgePackage {
    public BundledPackage(int kind) {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return List.of();
    }
}

// Stand-in for React Native's ReactPackage under the invented name the host uses: a set of native
// modules that the instance manager adds to each React context.
package app.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public interface BridgePackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}

// Stand-in for react-native-svg's React package. Its modules need the library's
// native code and JavaScript, which are not here, so it adds no module to a React context.
package com.horcrux.svg;

import app.react.BridgePackage;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public final class SvgPackage implements BridgePackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return List.of();
    }
}

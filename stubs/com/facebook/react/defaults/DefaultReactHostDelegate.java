// Stand-in for React Native's DefaultReactHostDelegate: what a ReactHost is built from (the bundle,
// the packages, the runtime factory and the handler of instance errors).
package com.facebook.react.defaults;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.runtime.JSRuntimeFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DefaultReactHostDelegate {
    private final JSBundleLoader jsBundleLoader;
    private final List<?> reactPackages;
    private final JSRuntimeFactory jsRuntimeFactory;
    private final Function1<? super Exception, Unit> exceptionHandler;

    public DefaultReactHostDelegate(String jsMainModulePath, JSBundleLoader jsBundleLoader, List<?> reactPackages,
            JSRuntimeFactory jsRuntimeFactory, Function1<? super Exception, Unit> exceptionHandler) {
        // The main module path is dropped, unlike React Native's delegate, which keeps it as
        // jsMainModulePath.
        this.jsBundleLoader = jsBundleLoader;
        this.reactPackages = reactPackages;
        this.jsRuntimeFactory = jsRuntimeFactory;
        this.exceptionHandler = exceptionHandler;
    }

    public JSBundleLoader getJsBundleLoader() {
        return jsBundleLoader;
    }

    public List<?> getReactPackages() {
        return reactPackages;
    }

    public JSRuntimeFactory getJsRuntimeFactory() {
        return jsRuntimeFactory;
    }

    public void handleInstanceException(Exception error) {
        exceptionHandler.invoke(error);
    }
}

// Stand-in for React Native's CatalystInstance: the running instance behind a React context. It runs
// no JavaScript. It holds the modules of the context's packages, each built when first asked for,
// and keeps every call made to a JavaScript module (events sent to JavaScript) for a caller to read.
package com.facebook.react.bridge;

import app.react.BridgePackage;
import app.react.ModuleProviderPackage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalystInstance {
    /** One call to a JavaScript module: the module, the method and its arguments. */
    public static final class JavaScriptCall {
        public final String module;
        public final String method;
        public final List<Object> arguments;

        JavaScriptCall(String module, String method, Object[] arguments) {
            this.module = module;
            this.method = method;
            this.arguments = arguments == null ? List.of() : Arrays.asList(arguments);
        }
    }

    private final ReactApplicationContext reactContext;
    private final Map<String, ModuleProviderPackage> providers = new LinkedHashMap<>();
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final List<JavaScriptCall> javaScriptCalls = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean destroyed;

    public CatalystInstance(ReactApplicationContext reactContext, List<BridgePackage> packages) {
        this.reactContext = reactContext;
        for (BridgePackage reactPackage : packages) {
            if (reactPackage instanceof ModuleProviderPackage) {
                ModuleProviderPackage provider = (ModuleProviderPackage) reactPackage;
                for (Object name : provider.getReactModuleInfoProvider().getReactModuleInfos().keySet()) {
                    providers.put((String) name, provider);
                }
            } else {
                for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                    // A later module with the same name replaces the earlier one unchecked, unlike
                    // React Native, which refuses a duplicate name unless the new module may
                    // override.
                    modules.put(module.getName(), module);
                }
            }
        }
    }

    public synchronized NativeModule getNativeModule(String name) {
        NativeModule module = modules.get(name);
        ModuleProviderPackage provider = providers.get(name);
        if (module == null && provider != null) {
            module = provider.getModule(name, reactContext);
            modules.put(name, module);
        }
        return module;
    }

    /**
     * Builds each provided module it passes until one fits the class, unlike React Native, which
     * looks the module up by the name on its ReactModule annotation.
     */
    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        List<String> names = new ArrayList<>(providers.keySet());
        synchronized (this) {
            names.addAll(modules.keySet());
        }
        for (String name : names) {
            NativeModule module = getNativeModule(name);
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }

    /** A JavaScript module whose every call is kept, as a bridge would queue it for JavaScript. */
    public <T extends JavaScriptModule> T getJSModule(Class<T> moduleInterface) {
        return moduleInterface.cast(Proxy.newProxyInstance(moduleInterface.getClassLoader(),
                new Class<?>[] {moduleInterface}, (proxy, method, arguments) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, arguments);
                    }
                    javaScriptCalls.add(new JavaScriptCall(moduleInterface.getSimpleName(), method.getName(), arguments));
                    return null;
                }));
    }

    public List<JavaScriptCall> getJavaScriptCalls() {
        return new ArrayList<>(javaScriptCalls);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Only the flag is raised and no module is told, unlike React Native, which tells its native
     * modules the instance is going away.
     */
    public void destroy() {
        destroyed = true;
    }
}

// Stand-in for React Native's ReactModuleInfo: what the host knows of a module before it builds it.
// The seven-argument form is the one the library packages' infos use; its last argument is unused.
package com.facebook.react.module.model;

public class ReactModuleInfo {
    private final String name;
    private final String className;
    private final boolean isTurboModule;

    public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule,
            boolean needsEagerInit, boolean isCxxModule, boolean isTurboModule) {
        this.name = name;
        this.className = className;
        this.isTurboModule = isTurboModule;
    }

    public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule,
            boolean needsEagerInit, boolean isCxxModule, boolean isTurboModule, int unused) {
        this(name, className, canOverrideExistingModule, needsEagerInit, isCxxModule, isTurboModule);
    }

    public String name() {
        return name;
    }

    public String className() {
        return className;
    }

    public boolean isTurboModule() {
        return isTurboModule;
    }
}

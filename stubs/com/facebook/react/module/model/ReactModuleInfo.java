// Stand-in for React Native's ReactModuleInfo: what the host knows of a module before it builds it.
package com.facebook.react.module.model;

public class ReactModuleInfo {
    private final String name;
    private final String className;

    public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule,
            boolean needsEagerInit, boolean isCxxModule, boolean isTurboModule) {
        this.name = name;
        this.className = className;
    }

    public String name() {
        return name;
    }

    public String className() {
        return className;
    }
}

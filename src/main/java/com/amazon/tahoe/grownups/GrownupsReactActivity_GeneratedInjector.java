package com.amazon.tahoe.grownups;

/**
 * The activity component implements this to set GrownupsReactActivity's injected fields.
 */
public interface GrownupsReactActivity_GeneratedInjector {
    void injectGrownupsReactActivity(GrownupsReactActivity grownupsReactActivity);
}

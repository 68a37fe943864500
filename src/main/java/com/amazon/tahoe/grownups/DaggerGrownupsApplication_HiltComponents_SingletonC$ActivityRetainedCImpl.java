/*
 * Backs the retained component: it hands out builders for activity components and supplies the
 * RetainedLifecycle through a local switching provider wrapped by SingletonProviders.of.
 * activityComponentBuilder() passes both the singleton component and this retained component to
 * each new ActivityCBuilder, so every activity component reaches the same singleton bindings.
 */
package com.amazon.tahoe.grownups;

import builders.ActivityScopeBuilder;

import lifecycle.RetainedLifecycle;

import providers.InstanceProvider;
import providers.SingletonProviders;

final class DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityRetainedCImpl extends
        GrownupsApplication_HiltComponents$ActivityRetainedC {

    /**
     * Points at this instance so it can be passed along in the same way as the singleton
     * reference.
     */
    public final DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl =
            this;

    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public final InstanceProvider componentProvider;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // The inner provider only creates RetainedLifecycle objects, so any reuse across
        // retainedLifecycle() calls comes from the SingletonProviders wrapper.
        this.componentProvider = SingletonProviders.of(new SwitchingProvider<>());
    }

    @Override
    public final ActivityScopeBuilder activityComponentBuilder() {
        return new DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityCBuilder(
                singletonCImpl,
                activityRetainedCImpl
        );
    }

    @Override
    public final RetainedLifecycle retainedLifecycle() {
        return (RetainedLifecycle) componentProvider.get();
    }

    public static final class SwitchingProvider<T> implements InstanceProvider {

        @Override
        public final Object get() {
            // Makes a new object on every call and reads no state.
            return new RetainedLifecycle();
        }

    }
}

/*
 * Collects the Activity for one activity-level component and then builds that component. Callers
 * pass the activity through activity() and then call build(), which refuses to run until an
 * activity has been set and returns an ActivityCImpl that shares the singleton component.
 */
package com.amazon.tahoe.grownups;

import dagger.internal.Preconditions;

import builders.ActivityScopeBuilder;

import android.app.Activity;

import java.util.Objects;

final class DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityCBuilder implements ActivityScopeBuilder {

    /**
     * Stays null until activity() is called, and build() checks it.
     */
    public Activity activity;

    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityCBuilder(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
            final DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final ActivityScopeBuilder activity(final Activity activity) {
        // Rejects null at once, so the build-time check only ever sees a field that was never set.
        Objects.requireNonNull(activity);
        this.activity = activity;
        return this;
    }

    @Override
    public final GrownupsApplication_HiltComponents$ActivityC build() {
        Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityCImpl(this.singletonCImpl);
    }

}

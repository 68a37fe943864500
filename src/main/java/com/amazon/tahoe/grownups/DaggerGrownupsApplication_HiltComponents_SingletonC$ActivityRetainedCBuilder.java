/*
 * Collects the RetainedHolder for a retained component and builds an ActivityRetainedCImpl tied to
 * the singleton component. holder() must be called before build().
 */
package com.amazon.tahoe.grownups;

import dagger.internal.Preconditions;

import builders.RetainedScopeBuilder;

import retained.RetainedHolder;

final class DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder implements
        RetainedScopeBuilder {

    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public RetainedHolder holder;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final RetainedScopeBuilder holder(final RetainedHolder holder) {
        // There is no null check here: a null holder is stored and is only rejected when build()
        // runs.
        this.holder = holder;
        return this;
    }

    @Override
    public final GrownupsApplication_HiltComponents$ActivityRetainedC build() {
        // Fails when no holder was set, so calling build() first does not produce a component.
        Preconditions.checkBuilderRequirement(this.holder, RetainedHolder.class);
        return new DaggerGrownupsApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(
            this.singletonCImpl);
    }

}

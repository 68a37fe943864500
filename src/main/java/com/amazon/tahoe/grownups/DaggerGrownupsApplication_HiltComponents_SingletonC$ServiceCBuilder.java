/*
 * Collects the Service for a service-level component and builds a ServiceCImpl over the singleton
 * component. service() must be called with a non-null service before build().
 */
package com.amazon.tahoe.grownups;

import dagger.internal.Preconditions;

import builders.ServiceScopeBuilder;

import android.app.Service;

import java.util.Objects;

final class DaggerGrownupsApplication_HiltComponents_SingletonC$ServiceCBuilder implements
        ServiceScopeBuilder {

    public Service service;

    public final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerGrownupsApplication_HiltComponents_SingletonC$ServiceCBuilder(
            final DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final ServiceScopeBuilder service(final Service service) {
        // Throws NullPointerException on null, so the build-time check only ever sees a field that
        // was never set.
        Objects.requireNonNull(service);
        this.service = service;
        return this;
    }

    @Override
    public final GrownupsApplication_HiltComponents$ServiceC build() {
        // Fails if service() was never called.
        Preconditions.checkBuilderRequirement(this.service, Service.class);
        return new DaggerGrownupsApplication_HiltComponents_SingletonC$ServiceCImpl(
            this.singletonCImpl);
    }

}

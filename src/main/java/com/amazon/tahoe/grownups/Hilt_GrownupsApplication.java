/*
 * Owns the app's singleton dependency component and injects the application from it on the first
 * onCreate. componentManager builds the component from a holder that wraps this application.
 * onCreate takes the component's reactNativeHostProvider and stores it, wrapped in a
 * CachingProvider if needed, as grownupsReactNativeHost. Only after that does it call
 * super.onCreate.
 */
package com.amazon.tahoe.grownups;

import app.components.ComponentFactory;
import app.components.LazyComponentManager;

import app.componentapi.ComponentOwner;

import app.di.CachingProvider;
import app.di.ValueProvider;

import app.holder.TypedHolder;

import android.app.Application;

import java.util.Objects;

public abstract class Hilt_GrownupsApplication extends Application implements ComponentOwner {
    public boolean injected = false;
    /**
     * The factory runs when the manager asks for a component. It wraps this application in a
     * TypedHolder and builds the singleton component from it.
     */
    public final LazyComponentManager componentManager = new LazyComponentManager(new ComponentFactory() {
        @Override
        public final Object get() {
            new DaggerGrownupsApplication_HiltComponents_SingletonC$Builder(0);
            TypedHolder holder = new TypedHolder(5, Hilt_GrownupsApplication.this);
            return new DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl(holder);
        }
    });

    @Override
    public final Object component() {
        return this.componentManager.component();
    }

    @Override
    public void onCreate() {
        // The injected flag limits injection to one run, even if onCreate is called again.
        if (!this.injected) {
            this.injected = true;
            // The component object itself serves as the injector, and the cast to the concrete
            // component class exposes reactNativeHostProvider.
            GrownupsApplication_GeneratedInjector injector = (GrownupsApplication_GeneratedInjector) this.componentManager.component();
            GrownupsApplication application = (GrownupsApplication) this;
            ValueProvider provider = ((DaggerGrownupsApplication_HiltComponents_SingletonC$SingletonCImpl) injector).reactNativeHostProvider;
            // Reuses an already caching provider, otherwise wraps it so the value is created once.
            application.grownupsReactNativeHost = provider instanceof CachingProvider ? (CachingProvider) provider : new CachingProvider(Objects.requireNonNull(provider));
        }
        // super.onCreate runs after injection, so grownupsReactNativeHost is already set when the
        // base onCreate runs.
        super.onCreate();
    }
}

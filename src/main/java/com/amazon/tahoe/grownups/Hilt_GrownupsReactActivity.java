/*
 * Injects GrownupsReactActivity's fields once per instance, before ReactActivity's own onCreate
 * runs. inject is protected and guarded by the injected flag, so a second call, from a subclass or
 * a repeated onCreate, does nothing. Each injection builds a new retained component around a fresh
 * RetainedHolder.
 */
package com.amazon.tahoe.grownups;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

import dagger.hilt.EntryPoints;

import hiltmanagers.ActivityRetainedComponentBuilderEntryPoint;

import retained.RetainedHolder;

/**
 * Base of GrownupsReactActivity that injects its fields from the application's graph before the
 * React activity is created: the singleton component builds a retained component, which builds
 * the activity component that injects the activity.
 */
public abstract class Hilt_GrownupsReactActivity extends ReactActivity {
    private boolean injected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            GrownupsApplication_HiltComponents$ActivityRetainedC retainedComponent =
                    (GrownupsApplication_HiltComponents$ActivityRetainedC) EntryPoints.get(getApplication(),
                            ActivityRetainedComponentBuilderEntryPoint.class)
                            .activityRetainedComponentBuilder().holder(new RetainedHolder()).build();
            GrownupsReactActivity_GeneratedInjector injector = (GrownupsReactActivity_GeneratedInjector)
                    retainedComponent.activityComponentBuilder().activity(this).build();
            // The cast works only when this base is extended by GrownupsReactActivity; any other
            // subclass throws ClassCastException here.
            injector.injectGrownupsReactActivity((GrownupsReactActivity) this);
        }
    }
}

/*
 * Abstract component type that declares nothing itself. It gathers the application injector, the
 * initializer entry point and the builder entry points for activity-retained and service
 * components under GeneratedComponent.
 */
package com.amazon.tahoe.grownups;

import hiltmanagers.ActivityRetainedComponentBuilderEntryPoint;
import hiltmanagers.ServiceComponentBuilderEntryPoint;

import hiltinternal.GeneratedComponent;

import com.amazon.tahoe.grownups.initializer.InitializerEntryPoint;

public abstract class GrownupsApplication_HiltComponents$SingletonC implements GrownupsApplication_GeneratedInjector, InitializerEntryPoint, ActivityRetainedComponentBuilderEntryPoint, ServiceComponentBuilderEntryPoint, GeneratedComponent {
}

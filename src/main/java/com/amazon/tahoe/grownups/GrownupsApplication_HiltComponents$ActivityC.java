/*
 * Abstract component type that only combines the activity injector interface with
 * GeneratedComponent.
 */
package com.amazon.tahoe.grownups;

import hiltinternal.GeneratedComponent;

public abstract class GrownupsApplication_HiltComponents$ActivityC implements GrownupsReactActivity_GeneratedInjector, GeneratedComponent {
}

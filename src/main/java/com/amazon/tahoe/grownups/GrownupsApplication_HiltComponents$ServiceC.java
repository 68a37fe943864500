/*
 * Abstract component type with no members of its own. It combines the NotificationMessagingService
 * injector interface with GeneratedComponent.
 */
package com.amazon.tahoe.grownups;

import hiltinternal.GeneratedComponent;

import com.amazon.tahoe.grownups.push.NotificationMessagingService_GeneratedInjector;

public abstract class GrownupsApplication_HiltComponents$ServiceC implements NotificationMessagingService_GeneratedInjector, GeneratedComponent {
}

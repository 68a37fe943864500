/*
 * The Hilt base service casts e() to this to inject itself.
 */
package com.amazon.tahoe.grownups.push;

public interface NotificationMessagingService_GeneratedInjector {
    void inject(NotificationMessagingService notificationMessagingService);
}

/*
 * Injects the messaging service once, on its first onCreate, through a component manager created
 * lazily for each service instance.
 */
package com.amazon.tahoe.grownups.push;

import M5.k_2;

import O5.b_2;

import com.google.firebase.messaging.FirebaseMessagingService;

public abstract class Hilt_NotificationMessagingService extends FirebaseMessagingService implements b_2 {
    public final Object lock = new Object();
    /**
     * volatile makes the double-checked locking in e() publish a fully built k_2 to other threads.
     */
    public volatile k_2 componentManager;
    public boolean injected = false;

    @Override
    public final Object e() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new k_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), and the flag stops a second injection.
        if (!injected) {
            injected = true;
            ((NotificationMessagingService_GeneratedInjector)e()).inject(((NotificationMessagingService)this));
        }
        super.onCreate();
    }
}

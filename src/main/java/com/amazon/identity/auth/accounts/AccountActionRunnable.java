/*
 * Defers one of four account or actor operations until run() is called on whatever thread runs the
 * task. Each constructor stores its six arguments in untyped final slots and records a type code.
 * run() casts the slots back and passes them to the matching static method:
 * executeActivityRequest, fetchAttribute, switchActor or fetchData. Because the slots are final
 * and set only in a constructor, the captured arguments cannot change between construction and
 * run().
 */
package com.amazon.identity.auth.accounts;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.identity.auth.attributes.AttributeStoreLogic;
import com.amazon.identity.auth.device.api.ActorInfo;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPActorManager;
import com.amazon.identity.auth.device.TimingTracker;
import com.amazon.identity.auth.device.ActorSwitcher;
import com.amazon.identity.auth.device.ActorTokenCallback;
import com.amazon.identity.auth.device.ActorDataStore;

import java.util.EnumSet;

public final class AccountActionRunnable implements Runnable {
    /**
     * Holds the TimingTracker for types 0 to 2 but the EnumSet for type 3.
     */
    public final Object token;
    public final String name;
    public final Object owner;
    /**
     * Holds the Activity for type 0, the EnumSet for type 1 and the ActorTokenCallback for types 2
     * and 3.
     */
    public final Object extra;
    /**
     * Holds the Callback for type 0, the ActorTokenCallback for type 1, the ActorSwitchMode for
     * type 2 and the actor id String for type 3.
     */
    public final Object callback;
    public final Object extras;
    /**
     * Fixed by the constructor used, from 0 to 3, and read only by run(). Each constructor stores
     * its arguments so that run() can pass them on in the order the target method takes them.
     */
    public final int type;

    public AccountActionRunnable(AttributeStoreLogic attributeStoreLogic, String account, String key, ActorTokenCallback actorTokenCallback, EnumSet enumSet, TimingTracker timingTracker) {
        this.type = 1;
        this.owner = attributeStoreLogic;
        this.name = account;
        this.extras = key;
        this.callback = actorTokenCallback;
        this.extra = enumSet;
        this.token = timingTracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts the slots to the types its own constructor stored. A type code that
        // disagrees with the stored objects ends in a ClassCastException.
        switch (this.type) {
            case 0:
                AccountManagerLogic.executeActivityRequest((AccountManagerLogic) this.owner, (Bundle) this.extras, this.name, (Callback) this.callback, (TimingTracker) this.token, (Activity) this.extra);
                return;
            case 1:
                AttributeStoreLogic.fetchAttribute((AttributeStoreLogic) this.owner, this.name, (String) this.extras, (ActorTokenCallback) this.callback, (EnumSet) this.extra, (TimingTracker) this.token);
                return;
            case 2:
                ActorSwitcher.switchActor((ActorSwitcher) this.owner, (ActorInfo) this.extras, this.name, (TimingTracker) this.token, (MAPActorManager.ActorSwitchMode) this.callback, (ActorTokenCallback) this.extra);
                return;
            // Type 3 lands here, as does any value other than 0, 1 or 2.
            default:
                ActorDataStore.fetchData((ActorDataStore) this.owner, this.name, (String) this.callback, (Bundle) this.extras, (EnumSet) this.token, (ActorTokenCallback) this.extra);
                return;
        }
    }

    public AccountActionRunnable(ActorSwitcher actorSwitcher, ActorInfo actorInfo, String account, TimingTracker timingTracker, MAPActorManager.ActorSwitchMode actorSwitchMode, ActorTokenCallback actorTokenCallback) {
        this.type = 2;
        this.owner = actorSwitcher;
        this.extras = actorInfo;
        this.name = account;
        this.token = timingTracker;
        this.callback = actorSwitchMode;
        this.extra = actorTokenCallback;
    }

    public AccountActionRunnable(ActorDataStore actorDataStore, String account, String actorId, Bundle bundle, EnumSet enumSet, ActorTokenCallback actorTokenCallback) {
        this.type = 3;
        this.owner = actorDataStore;
        this.name = account;
        this.callback = actorId;
        this.extras = bundle;
        this.token = enumSet;
        this.extra = actorTokenCallback;
    }

    public AccountActionRunnable(AccountManagerLogic accountManagerLogic, Bundle bundle, String name, Callback callback, TimingTracker timingTracker, Activity activity) {
        this.type = 0;
        this.owner = accountManagerLogic;
        this.extras = bundle;
        this.name = name;
        this.callback = callback;
        this.token = timingTracker;
        this.extra = activity;
    }
}

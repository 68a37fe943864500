/*
 * Holds one of seven deferred calls and makes it when run() is invoked. Each constructor stores an
 * owner, a String name, two further arguments and a callback-like object, together with a type
 * code. run() casts these back to the parameter types of the chosen static method. The slots serve
 * as a sub-authenticator request, a transfer start, an attribute write, a result delivery, or a
 * value store into one of three stores.
 */
package com.amazon.identity.auth.accounts;

import com.amazon.dcp.sso.ISubAuthenticatorResponse;
import com.amazon.identity.auth.attributes.AttributeStoreLogic;
import com.amazon.identity.auth.device.AuthPortalUIActivity;
import com.amazon.identity.auth.device.AttributeListStore;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;
import com.amazon.identity.auth.device.ActorTokenCallback;
import com.amazon.identity.auth.device.ResultCallback;
import com.amazon.identity.auth.device.SubAuthenticatorContext;
import com.amazon.identity.auth.device.ActorDataStore;
import com.amazon.identity.auth.device.AttributeListCache;

import java.util.ArrayList;
import java.util.HashMap;

public final class AuthTaskRunnable implements Runnable {
    public final String name;
    public final Object callback;
    /**
     * For types 0, 1 and 3 this holds a SubAuthenticatorContext, TransferSession or
     * AuthPortalUIActivity; for the other types it holds a String.
     */
    public final Object target;
    public final Object owner;
    public final Object extra;
    public final int type;

    @Override // java.lang.Runnable
    public final void run() {
        // The casts in each case must match what the constructor stored. The type decides how
        // target, extra and callback are read.
        switch (this.type) {
            case 0:
                DMSSubAuthenticator.handleRequest((DMSSubAuthenticator) this.owner, (SubAuthenticatorContext) this.target, this.name, (String) this.extra, (ISubAuthenticatorResponse) this.callback);
                return;
            case 1:
                TransferManager.TransferRequest.start((TransferManager.TransferRequest) this.owner, (TransferSession) this.target, (TransferSession.TransferListener) this.extra, this.name, (ResultCallback) this.callback);
                return;
            case 2:
                AttributeStoreLogic.setAttribute((AttributeStoreLogic) this.owner, this.name, (String) this.extra, (String) this.target, (ActorTokenCallback) this.callback);
                return;
            case 3:
                AuthPortalUIActivity.deliverResult((AuthPortalUIActivity) this.owner, (AuthPortalUIActivity) this.target, (RemoteCallbackWrapper) this.extra, this.name, (HashMap) this.callback);
                return;
            case 4:
                AttributeListStore.storeValues((AttributeListStore) this.owner, this.name, (String) this.extra, (String) this.target, (ArrayList) this.callback);
                return;
            case 5:
                ActorDataStore.storeData((ActorDataStore) this.owner, this.name, (String) this.extra, (String) this.target, (ActorTokenCallback) this.callback);
                return;
            // Type 6, or any value above 5, lands here and stores an ArrayList of values in
            // AttributeListCache.
            default:
                AttributeListCache.storeValues((AttributeListCache) this.owner, this.name, (String) this.extra, (String) this.target, (ArrayList) this.callback);
                return;
        }
    }

    public AuthTaskRunnable(DMSSubAuthenticator dmsSubAuthenticator, SubAuthenticatorContext subAuthenticatorContext, String accountType, String accountName, ISubAuthenticatorResponse response) {
        // The sub-authenticator request is the only type with its own constructor, so callers
        // cannot give it a mismatched code.
        this.type = 0;
        this.owner = dmsSubAuthenticator;
        this.target = subAuthenticatorContext;
        this.name = accountType;
        this.extra = accountName;
        this.callback = response;
    }

    /**
     * The caller chooses the type, which must be 1 or 3, since only those cases read target and
     * extra as non-String objects.
     */
    public AuthTaskRunnable(Object owner, Object target, Object extra, String name, Object callback, int type) {
        // When a caller passes three Strings, Java overload resolution picks the String overload
        // below, not this one. This constructor is therefore reached only with non-String target
        // or extra arguments.
        this.type = type;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
        this.name = name;
        this.callback = callback;
    }

    /**
     * For types 2, 4, 5 and 6 or above, which read extra and target as Strings.
     */
    public AuthTaskRunnable(Object owner, String name, String extra, String target, Object callback, int type) {
        this.type = type;
        this.owner = owner;
        this.name = name;
        this.extra = extra;
        this.target = target;
        this.callback = callback;
    }
}

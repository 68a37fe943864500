/*
 * Packs a deferred request into one object that serves two interfaces, with the Callback or
 * ContentProviderClient supplied only when execute is called. As a BundleRequest it runs an auth
 * or update request through AccountManagerLogic. As a ProviderClientOperation it performs a
 * content-provider update. The three constructors fill the shared slots in different layouts.
 */
package com.amazon.identity.auth.accounts;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.ProviderClient;
import com.amazon.identity.auth.device.TimingTracker;
import com.amazon.identity.auth.device.ProviderClientOperation;

public final class AuthRequestTask implements AccountRequestExecutor.BundleRequest, ProviderClientOperation {
    // Selects which operation this task performs; set by the constructor used.
    public final int type;
    public final Object target;
    public final String key;
    public final Object data;
    public final Object extras;
    public final Object payload;

    /**
     * Types 0 and 1 take the same arguments, but with the TimingTracker and Bundle swapped. That
     * parameter order alone decides which overload, and so which request, a caller gets. For
     * example, (logic, acct, "t", tracker, bundle) builds type 0, an auth request, while (logic,
     * acct, "t", bundle, tracker) builds type 1.
     */
    public AuthRequestTask(AccountManagerLogic accountManagerLogic, String account, String tokenType, TimingTracker timingTracker, Bundle bundle) {
        this.type = 0;
        this.target = accountManagerLogic;
        this.key = account;
        this.data = tokenType;
        this.payload = timingTracker;
        this.extras = bundle;
    }

    @Override // com.amazon.identity.auth.device.ProviderClientOperation
    public final Object execute(ContentProviderClient contentProviderClient) {
        // Reads the slots in the layout the ProviderClient constructor stores, as a Uri,
        // ContentValues, a selection and selection arguments, without checking type. A task built
        // by another constructor would fail these casts.
        ProviderClient providerClient = (ProviderClient) this.target;
        return ProviderClient.update(providerClient, (Uri) this.data, (ContentValues) this.payload, this.key, (String[]) this.extras, contentProviderClient);
    }

    @Override // AccountRequestExecutor.BundleRequest
    public final Bundle execute(Callback callback) {
        // Type 0 performs the auth request. Type 1 takes the default branch and performs the
        // update request, using the same slot layout.
        switch (this.type) {
            case 0:
                return AccountManagerLogic.performAuthRequest((Bundle) this.extras, (AccountManagerLogic) this.target, callback, (TimingTracker) this.payload, this.key, (String) this.data);
            default:
                return AccountManagerLogic.performUpdateRequest((Bundle) this.extras, (AccountManagerLogic) this.target, callback, (TimingTracker) this.payload, this.key, (String) this.data);
        }
    }

    public AuthRequestTask(ProviderClient providerClient, Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        this.type = 2;
        this.target = providerClient;
        this.data = uri;
        this.payload = contentValues;
        this.key = selection;
        this.extras = selectionArgs;
    }

    public AuthRequestTask(AccountManagerLogic accountManagerLogic, String account, String tokenType, Bundle bundle, TimingTracker timingTracker) {
        this.type = 1;
        this.target = accountManagerLogic;
        this.key = account;
        this.data = tokenType;
        this.extras = bundle;
        this.payload = timingTracker;
    }
}

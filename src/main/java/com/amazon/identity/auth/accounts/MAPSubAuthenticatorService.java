/*
 * Exposes an Android bound service whose binder forwards calls to a DMSSubAuthenticator. onCreate
 * initialises MAP and then builds the binder. onBind hands out that binder. Each of the three
 * binder calls splits the Account into its type and name and delegates. The DMSSubAuthenticator is
 * built lazily on first use from this package's MAP application info and version code, then cached
 * for later calls.
 */
package com.amazon.identity.auth.accounts;

import android.accounts.Account;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.amazon.dcp.sso.IAmazonAccountAuthenticator;
import com.amazon.dcp.sso.ISubAuthenticatorResponse;
import com.amazon.identity.auth.device.SubAuthenticatorBinder;
import com.amazon.identity.auth.device.api.MAPInit;
import com.amazon.identity.auth.device.framework.MAPApplicationInfo;
import com.amazon.identity.auth.device.framework.MAPApplicationInformationQueryer;
import com.amazon.identity.auth.device.framework.RemoteMAPException;
import com.amazon.identity.auth.device.PackageVersionUtils;

public class MAPSubAuthenticatorService extends Service {
    /**
     * Set in onCreate, which Android calls before onBind, so onBind finds it set.
     */
    private SubAuthenticatorBinder authenticator;

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return this.authenticator.getBinder();
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // Runs before the binder exists, so every incoming binder call happens after MAP is
        // initialised.
        MAPInit.getInstance(this).initialize();
        this.authenticator = new SubAuthenticatorBinder(this) {
            // Cached after the first successful build. Access goes through the synchronized
            // getter, whose lock is this binder instance.
            private DMSSubAuthenticator subAuthenticator;

            @Override
            public final void getAccountRemovalAllowed(ISubAuthenticatorResponse response, Account account) {
                // DMSSubAuthenticator takes the account's type and name as separate Strings
                // instead of an Account object.
                getSubAuthenticator().getAccountRemovalAllowed(response, account.type, account.name);
            }

            @Override
            public final void updateAuthToken(ISubAuthenticatorResponse response, Account account, String tokenType, Bundle options, IAmazonAccountAuthenticator accountAuthenticator) {
                getSubAuthenticator().updateAuthToken(response, account.type, account.name, tokenType, options, accountAuthenticator);
            }

            // Lazily creates the sub-authenticator for this package on first use.
            private synchronized DMSSubAuthenticator getSubAuthenticator() {
                DMSSubAuthenticator current = this.subAuthenticator;
                // A failed build stores nothing and throws, so the next call tries the build
                // again.
                if (current == null) {
                    MAPSubAuthenticatorService context = MAPSubAuthenticatorService.this;
                    String packageName = context.getPackageName();
                    MAPApplicationInfo appInfo = MAPApplicationInformationQueryer.getInstance(context).getAppInfo(packageName);
                    // A package with no MAP application info cannot get a sub-authenticator, and
                    // the exception further down reports that.
                    if (appInfo != null) {
                        Long version = PackageVersionUtils.getVersionCode(context, packageName);
                        try {
                            DMSSubAuthenticator created = new DMSSubAuthenticator(context, packageName, appInfo.getDeviceType(), appInfo.getMapVersion(), version);
                            this.subAuthenticator = created;
                            return created;
                        } catch (RemoteMAPException e) {
                            throw new IllegalStateException("Could not construct DMSSubAuthenticator for this package (" + packageName + ") because we couldn't query its MAP info provider", e);
                        }
                    }
                    throw new IllegalStateException("Could not construct DMSSubAuthenticator for this package (" + packageName + ") because it's not properly integrated with MAP");
                }
                return current;
            }

            @Override
            public final void getAuthToken(ISubAuthenticatorResponse response, Account account, String tokenType, Bundle options, IAmazonAccountAuthenticator accountAuthenticator) {
                getSubAuthenticator().getAuthToken(response, account.type, account.name, tokenType, options, accountAuthenticator);
            }
        };
    }
}

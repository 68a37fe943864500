/*
 * Tests the sub-authenticator service as the system's account authenticator reaches it. bind()
 * runs the app's initializers, creates the service and queries its binder for the local
 * ISubAuthenticator, so calls go straight into the service object. One test checks that binding
 * initializes the SDK and that a token stored through updateAuthToken comes back from getAuthToken
 * with the account's name and type. The other test edits the package's meta-data after binding, to
 * show that the app's integration is checked on each call and not at bind time.
 */
package com.amazon.identity.auth.accounts;

import static org.junit.Assert.*;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.dcp.sso.ISubAuthenticator;
import com.amazon.dcp.sso.ISubAuthenticatorResponse;
import com.amazon.identity.auth.device.api.MAPInit;
import com.amazon.tahoe.grownups.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MAPSubAuthenticatorServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Account account = new Account("amzn1.account.a", "com.amazon.account");

    /** On the app started normally, bound as the central authenticator binds it: created, then onBind. */
    private ISubAuthenticator bind() {
        AppHarness.runInitializers();
        MAPSubAuthenticatorService service = Robolectric.buildService(MAPSubAuthenticatorService.class).create().get();
        // queryLocalInterface returns the in-process implementation, which is what allows the
        // direct cast to ISubAuthenticator.
        return (ISubAuthenticator) service.onBind(new Intent()).queryLocalInterface(ISubAuthenticator.DESCRIPTOR);
    }

    /**
     * Keeps the last result bundle or error message. The calls complete before returning, so the
     * tests read these fields right after each call.
     */
    private static final class Response implements ISubAuthenticatorResponse {
        Bundle result;
        String error;

        @Override
        public void onResult(Bundle result) {
            this.result = result;
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            error = errorMessage;
        }
    }

    @Test
    public void initializesTheSdkAndForwardsTokenCallsForTheAccount() {
        ISubAuthenticator authenticator = bind();
        assertTrue(MAPInit.getInstance(app).isInitialized());

        Bundle options = new Bundle();
        options.putString(AccountManager.KEY_AUTHTOKEN, "dms-token");
        Response updated = new Response();
        // The token travels in the options under KEY_AUTHTOKEN and is stored for this account and
        // the dms token type.
        authenticator.updateAuthToken(updated, account, "dms", options, null);
        Response got = new Response();
        authenticator.getAuthToken(got, account, "dms", null, null);
        assertEquals("dms-token", got.result.getString(AccountManager.KEY_AUTHTOKEN));
        assertEquals(account.name, got.result.getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(account.type, got.result.getString(AccountManager.KEY_ACCOUNT_TYPE));

        Response removal = new Response();
        authenticator.getAccountRemovalAllowed(removal, account);
        assertTrue(removal.result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
    }

    @Test
    public void aPackageWithoutMapInfoCannotAnswer() {
        // Reads the package's live application meta-data, so a key removed here changes what the
        // service sees on its next call.
        Bundle metaData = Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.remove("MAPDeviceType");
        ISubAuthenticator authenticator = bind();
        // Binding still succeeds without the device type; the failure only surfaces when a token
        // is requested.
        IllegalStateException notIntegrated = assertThrows(IllegalStateException.class,
                () -> authenticator.getAuthToken(new Response(), account, "dms", null, null));
        assertTrue(notIntegrated.getMessage().endsWith("because it's not properly integrated with MAP"));

        // Once a device type is restored, the integration check passes, and the call fails later,
        // when it queries the app's info provider.
        metaData.putInt("MAPDeviceType", 7);
        IllegalStateException noAnswer = assertThrows(IllegalStateException.class,
                () -> authenticator.getAccountRemovalAllowed(new Response(), account));
        assertTrue(noAnswer.getMessage().endsWith("because we couldn't query its MAP info provider"));
    }
}

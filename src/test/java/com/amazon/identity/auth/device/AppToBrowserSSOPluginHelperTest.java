/*
 * Exercises the helper behind the app-to-browser single sign-on plugin on a Robolectric
 * application, using the account that SignIn.account signs in. Each test builds a new helper
 * through helper(). The shared instance and the plugin's dependency are process-wide state, so the
 * first test resets the plugin with init(null) before checking it. Auth-code requests go through
 * authCode, which returns the KeptCallback so a test can read either its success or its error
 * bundle. The error cases vary the account, the scope and network reachability one at a time.
 */
package com.amazon.identity.auth.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.amazon.identity.KeptCallback;
import com.amazon.identity.SignIn;
import com.amazon.identity.auth.device.api.CustomerAttributeKeys;
import com.amazon.identity.auth.device.api.CustomerAttributeStore;
import com.amazon.identity.auth.device.api.IdentityService;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.token.OAuthTokenManager;
import com.amazon.identity.mobi.browsersso.api.AppToBrowserSSOPlugin;
import com.amazon.identity.mobi.browsersso.data.AccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppToBrowserSSOPluginHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Built as getInstance builds it, on this test's application. */
    private AppToBrowserSSOPluginHelper helper() {
        return new AppToBrowserSSOPluginHelper(app, new OAuthTokenManager(app), CustomerAttributeStore.getInstance(app),
                new MAPAccountManager(app));
    }

    /**
     * Runs one auth-code request and returns its callback. Callers read the callback's fields at
     * once, with no wait, so they rely on getAuthCode having answered by the time it returns.
     */
    private KeptCallback authCode(String directedId, String scopes) {
        KeptCallback callback = new KeptCallback();
        helper().getAuthCode(directedId, scopes, callback);
        return callback;
    }

    @Test
    public void theSharedHelperIsSupportedAndInitsThePluginOnlyOnThirdPartyDevices() {
        AppToBrowserSSOPluginHelper shared = AppToBrowserSSOPluginHelper.getInstance(AppContextSource.getInstance(app));
        assertSame(shared, AppToBrowserSSOPluginHelper.getInstance(AppContextSource.getInstance(app)));
        assertTrue(AppToBrowserSSOPluginHelper.isSupported());

        // Clears the plugin's dependency first, so the null check below cannot pass or fail
        // because of a value left from an earlier test.
        AppToBrowserSSOPlugin.init(null);
        // With the first manufacturer value initPlugin installs no dependency, while with the
        // second value it does.
        ShadowBuild.setManufacturer("Amazon");
        helper().initPlugin();
        assertNull(AppToBrowserSSOPlugin.getDependency());

        ShadowBuild.setManufacturer("Google");
        helper().initPlugin();
        assertNotNull(AppToBrowserSSOPlugin.getDependency());
    }

    @Test
    public void getAuthCodeExchangesTheRefreshToken() {
        String account = SignIn.account(app);
        KeptCallback callback = authCode(account, "profile");
        assertFalse(callback.success.getString("key_auth_code").isEmpty());
    }

    @Test
    public void getAuthCodeErrorAnswers() {
        String account = SignIn.account(app);
        // A null directed id yields the general internal-error JSON. These strings are compared
        // exactly, so their wording and spacing must match character for character.
        KeptCallback failed = authCode(null, "profile");
        assertEquals("{\"error\":\"General_Error\",\"errorMessage\":\"An internal MAP error exception occurred\"}",
                failed.error.getString("error"));

        // An account id other than the signed-in one has no token to exchange and yields the
        // invalid-input JSON.
        KeptCallback noToken = authCode("amzn1.account.other", "profile");
        assertEquals("{\"error\":\"Invalid_Input_Param\",\"errorMessage\":\"The API input is invalid JSON\"}",
                noToken.error.getString("error"));

        // An empty scope reaches the service. The service-error JSON comes back under error, note
        // its different spacing, and the service's own body comes back under errorMessage.
        KeptCallback noCode = authCode(account, "");
        assertEquals("{\"error\": \"Service_Error\", \"errorMessage\":\"A backend service error occurred\"}",
                noCode.error.getString("error"));
        assertEquals("{\"error\":\"invalid_scope\"}", noCode.error.getString("errorMessage"));

        // With the default network marked inactive, the exchange gets no response, and that is
        // reported in errorMessage.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        KeptCallback noAnswer = authCode(account, "profile");
        assertEquals("Null response from Panda Service", noAnswer.error.getString("errorMessage"));
    }

    @Test
    public void getAccountsListsEachAccountWithItsName() {
        // No account is signed in yet in this test, so the list comes back empty rather than
        // absent.
        KeptCallback none = new KeptCallback();
        helper().getAccounts(none);
        assertTrue(none.success.getParcelableArrayList("key_accounts_info_list").isEmpty());

        String account = SignIn.account(app);
        // The name is stored under the per-package user-name key, and getAccounts returns it as
        // AccountInfo.name. The only account is marked current, and accountPool stays null.
        IdentityService.of(app).setAttribute(account, CustomerAttributeKeys.getUserNameKeyForPackage(app.getPackageName()),
                "Ann");
        KeptCallback callback = new KeptCallback();
        helper().getAccounts(callback);
        List<AccountInfo> accounts = callback.success.getParcelableArrayList("key_accounts_info_list");
        assertEquals(1, accounts.size());
        assertEquals(account, accounts.get(0).directedId);
        assertTrue(accounts.get(0).isCurrentAccount);
        assertEquals("Ann", accounts.get(0).name);
        assertNull(accounts.get(0).accountPool);
    }
}

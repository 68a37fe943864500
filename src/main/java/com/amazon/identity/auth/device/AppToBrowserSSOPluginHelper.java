/*
 * Connects an app-to-browser single sign-on plugin to this library's account and token services.
 * One helper per process is built from the application context, and isSupported looks up the
 * plugin class by reflection and caches the result. initPlugin gives the plugin a
 * PluginDependency. Through it the plugin asks for accounts or authorization codes, and those
 * requests run on background threads and call back into the helper. The helper answers through the
 * plugin's Callback with a success bundle, or with an error bundle holding a JSON "error" string
 * and an "errorMessage".
 */
package com.amazon.identity.auth.device;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.amazon.identity.auth.device.api.CustomerAttributeKeys;
import com.amazon.identity.auth.device.api.CustomerAttributeStore;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MAPAndroidWebViewHelper;
import com.amazon.identity.auth.device.env.EnvironmentUtils;
import com.amazon.identity.auth.device.token.OAuthTokenManager;
import com.amazon.identity.mobi.browsersso.api.AppToBrowserSSODependency;
import com.amazon.identity.mobi.browsersso.api.AppToBrowserSSOPlugin;
import com.amazon.identity.mobi.browsersso.data.AccountInfo;
import com.amazon.identity.mobi.common.env.MAPCommonEnvironmentUtils;
import com.amazon.identity.mobi.common.utils.Callback;
import com.amazon.identity.mobi.common.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;

public final class AppToBrowserSSOPluginHelper {

    //region Fields
    private final Context context;

    private final OAuthTokenManager tokenManager;

    private final CustomerAttributeStore attributeStore;

    private final MAPAccountManager accountManager;

    /**
     * Boxed so that null can mean the class has not been looked up yet. Once set to true or false
     * it is never reset, so the reflective lookup runs at most once per process.
     */
    private static volatile Boolean browserSsoSupported;

    private static final String TAG = "AppToBrowserSSOPluginHelper";

    /**
     * Created lazily by getInstance under the class lock. The public constructor still lets
     * callers build other instances with their own collaborators.
     */
    private static AppToBrowserSSOPluginHelper instance;
    //endregion Fields

    //region Constructor
    public AppToBrowserSSOPluginHelper(final Context context, final OAuthTokenManager tokenManager,
                                       final CustomerAttributeStore attributeStore,
                                       final MAPAccountManager accountManager) {
        this.context = context;
        this.tokenManager = tokenManager;
        this.attributeStore = attributeStore;
        this.accountManager = accountManager;
    }

    /**
     * Only the source from the first call is used. Later calls return the cached helper whatever
     * source they pass.
     */
    public static synchronized AppToBrowserSSOPluginHelper getInstance(final AppContextSource source) {
        if (instance == null) {
            final Context applicationContext = source.getApplicationContext();
            instance = new AppToBrowserSSOPluginHelper(applicationContext, new OAuthTokenManager(applicationContext),
                    CustomerAttributeStore.getInstance(applicationContext), new MAPAccountManager(applicationContext));
        }

        return instance;
    }

    public static synchronized boolean isSupported() {
        // The method is synchronized, so concurrent first callers cannot both run the lookup. The
        // elapsed milliseconds are logged on both the found and missing paths.
        if (browserSsoSupported == null) {
            final long t0 = System.currentTimeMillis();
            try {
                // Only whether the class loads matters; the returned Class object is discarded.
                Class.forName("com.amazon.identity.mobi.browsersso.api.AppToBrowserSSOPlugin");
                Logger.debug(TAG, "AppToBrowserSSOPluginHelper is supported");
            } catch(ClassNotFoundException e) {
                Logger.warn(TAG, "AppToBrowserSSOPluginHelper is not supported, taking milliseconds: "
                        + (System.currentTimeMillis() - t0));
                browserSsoSupported = false;
                return false;
            }

            Logger.debug(TAG, "Initializing AppToBrowserSSOPluginHelper"
                    + " taking milliseconds: " + (System.currentTimeMillis() - t0));
            browserSsoSupported = true;
        }

        return browserSsoSupported;
    }
    //endregion

    //region APIs

    public synchronized void initPlugin() {
        // If the plugin is absent or the device is not third-party, the plugin never receives a
        // dependency, so none of the callback paths below are reached.
        if (!isSupported()) {
            return;
        }

        if (!DeviceCapabilities.isThirdPartyDevice(context)) {
            Logger.info(TAG, "App to browser sso is only available on 3P device");
            return;
        }

        // Each call wraps this helper in a new PluginDependency, so calling initPlugin twice hands
        // the plugin a second dependency.
        AppToBrowserSSOPlugin.init(new PluginDependency(this));
    }

    /**
     * Exchanges the account's refresh token for an authorization code covering rawScopes through a
     * Panda request. It blocks while that request runs, which is why PluginDependency calls it on
     * a background thread. Every failure path calls onError once and returns. Success calls
     * onSuccess once with the code under "key_auth_code".
     */
    public void getAuthCode(String directedId, String rawScopes, Callback callback) {
        // One timer is shared by the token lookup and the Panda request, so both steps are
        // measured under the same metric.
        final TimingTracker timer = TimingTracker.startTimer("GetAuthCodeFromPanda");
        final String refreshToken;
        try {
            // The token is looked up for this app's own package name, not for the plugin or any
            // calling app.
            refreshToken = tokenManager.getRefreshToken(directedId, context.getPackageName(), timer);
        } catch (OAuthTokenManager.OAuthTokenManagerException e) {
            final String outerError = "Cannot get refresh token for " + context.getPackageName()
                    + "/" + Logger.redact(directedId);
            Logger.error(TAG, outerError, e);
            final Bundle errorBundle = new Bundle();
            errorBundle.putString("error",
                    "{\"error\":\"General_Error\",\"errorMessage\":\"An internal MAP error exception occurred\"}");
            errorBundle.putString("errorMessage", outerError);
            callback.onError(errorBundle);
            return;
        }

        // TextUtils.isEmpty treats both null and "" as missing, so either one is reported as an
        // invalid-input error.
        if (TextUtils.isEmpty(refreshToken)) {
            final String outerError = "No refresh token found for account: " + Logger.redact(directedId);
            Logger.error(TAG, outerError);
            final Bundle errorBundle = new Bundle();
            errorBundle.putString("error",
                    "{\"error\":\"Invalid_Input_Param\",\"errorMessage\":\"The API input is invalid JSON\"}");
            errorBundle.putString("errorMessage", outerError);
            callback.onError(errorBundle);
            return;
        }

        final PandaClient.PandaResponse pandaResponse = PandaRequestFactory.create(context, directedId, refreshToken,
                rawScopes).execute(timer);

        final JSONObject json = pandaResponse.json;
        // A null body is reported as a service error with a fixed message, because there is no
        // server text to pass on.
        if (json == null) {
            final Bundle errorBundle = new Bundle();
            errorBundle.putString("error",
                    "{\"error\": \"Service_Error\", \"errorMessage\":\"A backend service error occurred\"}");
            errorBundle.putString("errorMessage",
                    "Null response from Panda Service");
            callback.onError(errorBundle);
            return;
        }

        final String authorizationCode = json.optString("authorizationCode");
        // optString gives "" when the key is absent. In that case the whole response JSON goes
        // into errorMessage, so the server's error body reaches the caller.
        if (TextUtils.isEmpty(authorizationCode)) {
            Logger.error(TAG, "Cannot get authCode");
            final String response = pandaResponse.json.toString();
            final Bundle errorBundle = new Bundle();
            errorBundle.putString("error",
                    "{\"error\": \"Service_Error\", \"errorMessage\":\"A backend service error occurred\"}");
            errorBundle.putString("errorMessage", response);
            callback.onError(errorBundle);
            return;
        }

        final Bundle authCodeBundle = new Bundle();
        authCodeBundle.putString("key_auth_code", authorizationCode);
        callback.onSuccess(authCodeBundle);
    }

    /**
     * Builds one AccountInfo per account. A failed attribute lookup only leaves that account's
     * name or pool null and does not stop the loop. With no accounts, onSuccess still fires with
     * an empty list.
     */
    public void getAccounts(Callback callback) {
        final Set<String> directedIds = accountManager.getAccounts();
        final String currentDirectedId = accountManager.getAccount();

        ArrayList<AccountInfo> accountsList = new ArrayList<AccountInfo>();

        for (String directedId : directedIds) {
            final AccountInfo.AccountInfoBuilder builder = AccountInfo.builder();
            builder.directedId(directedId);
            // If getAccount returns null, no non-null directed id matches, so no account is marked
            // current.
            builder.isCurrentAccount(TextUtils.equals(currentDirectedId, directedId));

            // The user name is stored under a key scoped to this app's package name.
            final String userNameCustomerAttribute = CustomerAttributeKeys
                    .getUserNameKeyForPackage(context.getPackageName());
            String userName = null;
            try {
                // get() blocks until the store answers. The catch covers failures both in issuing
                // the lookup and in waiting for it.
                userName = CustomerAttributeStore.getValueOrAttributeDefault(
                        attributeStore.getAttribute(directedId, userNameCustomerAttribute, null).get()
                );
            } catch (Exception e) {
                Logger.error(TAG, "Cannot get customer attribute " + Logger.redact(directedId)
                        + " for " + userNameCustomerAttribute, e);
            }
            builder.name(userName);

            // The account pool is read from the same store under a package-prefixed key.
            final String accountPoolAttribute = context.getPackageName()
                    + "/com.amazon.dcp.sso.token.device.accountpool";
            String accountPool = null;
            try {
                accountPool = CustomerAttributeStore.getValueOrAttributeDefault(
                        attributeStore.getAttribute(directedId, accountPoolAttribute, null).get()
                );
            } catch (Exception e) {
                Logger.error(TAG, "Cannot get customer attribute " + Logger.redact(directedId)
                        + " for " + accountPoolAttribute, e);
            }
            builder.accountPool(accountPool);

            accountsList.add(builder.build());
        }

        final Bundle accountsBundle = new Bundle();
        // The list is stored as Parcelables under "key_accounts_info_list", the key the plugin
        // reads from the success bundle.
        accountsBundle.putParcelableArrayList("key_accounts_info_list", accountsList);
        callback.onSuccess(accountsBundle);
    }
    //endregion APIs

    static final class PluginDependency extends AppToBrowserSSODependency {

        /**
         * Lets the task classes reach the helper that owns the token manager, attribute store and
         * account manager.
         */
        final AppToBrowserSSOPluginHelper helper;

        public PluginDependency(final AppToBrowserSSOPluginHelper helper) {
            this.helper = helper;
        }

        @Override
        public MAPCommonEnvironmentUtils getEnvironmentUtils() {
            return EnvironmentUtils.getInstance();
        }

        @Override
        public void incrementCounterAndRecord(final String counterName) {
            CounterRecorder.record(counterName);
        }

        @Override
        public boolean shouldFunctionReturnBoolean(final String submetricId) {
            // Returns false for every submetric id.
            return false;
        }

        @Override
        public boolean injectJSInterface(final WebView webview, final Bundle options) {
            // Enables the JS bridge on the plugin's WebView and returns whether that succeeded.
            return MAPAndroidWebViewHelper.enableMAPJSBridgeForWebView(webview, options);
        }

        @Override
        public void getAuthCode(final String directedId, final String rawScopes, final Callback callback) {
            // Moved to a background thread because helper.getAuthCode waits on a network request.
            ThreadUtils.submitToBackgroundThread(() -> helper.getAuthCode(directedId, rawScopes, callback));
        }

        @Override
        public void getAccounts(final Callback callback) {
            // Also runs on a background thread, through the named AccountsTask instead of a
            // lambda.
            ThreadUtils.submitToBackgroundThread(new AccountsTask(this, callback));
        }

    }

    /**
     * Reaches the helper through the dependency's field, so the accounts lookup uses the same
     * helper that initPlugin registered.
     */
    private static final class AccountsTask implements Runnable {
        private final PluginDependency pluginDependency;
        private final Callback callback;

        private AccountsTask(final PluginDependency pluginDependency, final Callback callback) {
            this.pluginDependency = pluginDependency;
            this.callback = callback;
        }

        @Override
        public void run() {
            pluginDependency.helper.getAccounts(callback);
        }
    }
}

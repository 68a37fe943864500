/*
 * Drives the account runnables and callbacks directly, each built against a real target such as
 * the account manager logic, attribute stores, actor switcher, sub-authenticator, transfer manager
 * or portal activity, and checks the effect that lands on that target. Runnables run synchronously
 * through run() or execute(), and their results come back through KeptCallback, ActorTokenCallback
 * or state the target keeps. AccountManagerLogic records each request it handles in its requests
 * list, which the tests compare in call order. Several constructors take a trailing integer, and
 * the tests pin only which value reaches which target.
 */
package com.amazon.identity.auth.accounts;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.dcp.sso.ISubAuthenticatorResponse;
import com.amazon.identity.KeptCallback;
import com.amazon.identity.SignIn;
import com.amazon.identity.auth.attributes.AttributeStoreLogic;
import com.amazon.identity.auth.device.ActorDataStore;
import com.amazon.identity.auth.device.ActorSwitcher;
import com.amazon.identity.auth.device.ActorTokenCallback;
import com.amazon.identity.auth.device.AttributeListCache;
import com.amazon.identity.auth.device.AttributeListStore;
import com.amazon.identity.auth.device.AuthPortalUIActivity;
import com.amazon.identity.auth.device.ProviderClient;
import com.amazon.identity.auth.device.SubAuthenticatorContext;
import com.amazon.identity.auth.device.api.ActorInfo;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MAPActorManager;
import com.amazon.identity.auth.device.api.MAPError;
import com.amazon.identity.auth.device.api.TokenManagement;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountRunnablesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Provider whose update reports how many values it was given, so the update path can be
     * checked by its return value without storing anything.
     */
    public static class CountingProvider extends ContentProvider {
        @Override
        public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
            return values.size();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] whereArgs) {
            return 0;
        }
    }

    @Test
    public void accountActionsReachTheirTargets() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManagerLogic logic = new AccountManagerLogic(app);
        KeptCallback signedIn = new KeptCallback();
        // Running the signin action registers an account and reports its name in the success
        // bundle under account.
        new AccountActionRunnable(logic, new Bundle(), "signin", signedIn, null, page).run();
        String account = signedIn.success.getString("account");
        // The reported name must match the account the manager now holds.
        assertEquals(account, new MAPAccountManager(app).getAccount());

        ActorTokenCallback set = new ActorTokenCallback();
        // Sets the nickname attribute to Ann. get() waits for the write to finish before the read
        // below.
        new AuthTaskRunnable(new AttributeStoreLogic(app), account, "nickname", "Ann", set, 2).run();
        set.get();
        ActorTokenCallback fetched = new ActorTokenCallback();
        // Reading the attribute back with an empty switch-mode set returns the stored value under
        // value_key.
        new AccountActionRunnable(new AttributeStoreLogic(app), account, "nickname", fetched, EnumSet.noneOf(MAPActorManager.ActorSwitchMode.class), null).run();
        assertEquals("Ann", fetched.get().getString("value_key"));

        ActorSwitcher switcher = new ActorSwitcher(app);
        ActorTokenCallback switched = new ActorTokenCallback();
        // Force mode switches the account's current actor to actor1.
        new AccountActionRunnable(switcher, new ActorInfo("actor1"), account, null, MAPActorManager.ActorSwitchMode.Force, switched).run();
        switched.get();
        assertEquals("actor1", switcher.getCurrentActor(account));

        ActorDataStore data = new ActorDataStore(app);
        ActorTokenCallback stored = new ActorTokenCallback();
        // Stores pin-set as data for actor1 under the signed-in account, then reads it back
        // through the same store.
        new AuthTaskRunnable(data, account, "actor1", "pin-set", stored, 5).run();
        stored.get();
        ActorTokenCallback read = new ActorTokenCallback();
        new AccountActionRunnable(data, account, "actor1", new Bundle(), null, read).run();
        assertEquals("pin-set", read.get().getString("value_key"));
    }

    @Test
    public void requestTasksReachTheirTargets() throws Exception {
        String account = SignIn.account(app);
        AccountManagerLogic logic = new AccountManagerLogic(app);
        // The token fetched directly is the value both request tasks must return.
        String token = new TokenManagement(app).getToken(account, "access", null, null).get().getString("value_key");
        // With the fourth argument null and the last bundle given, the task is logged as an auth
        // request; with the two swapped, it is logged as an update.
        assertEquals(token, new AuthRequestTask(logic, account, "access", null, new Bundle()).execute(new KeptCallback())
                .getString("value_key"));
        assertEquals(token, new AuthRequestTask(logic, account, "access", new Bundle(), null).execute(new KeptCallback())
                .getString("value_key"));
        // The trailing 0 and 1 select the task and update-task dispatches, as the requests list
        // below shows.
        new DispatchRunnable(logic, account, null, null, 0).run();
        new DispatchRunnable(logic, account, null, null, 1).run();
        // The list pins order as well as content: the two request tasks come first, then the two
        // dispatches.
        assertEquals(Arrays.asList("auth:" + account + "/access", "update:" + account + "/access", "task:" + account,
                "updateTask:" + account), logic.requests);

        // Registers CountingProvider under the counting.test authority so that the client can
        // reach it.
        Robolectric.setupContentProvider(CountingProvider.class, "counting.test");
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient("counting.test");
        ContentValues values = new ContentValues();
        values.put("a", 1);
        values.put("b", 2);
        // Two values are passed, so the provider's update returns 2 and the task hands that count
        // back.
        assertEquals(2, new AuthRequestTask(new ProviderClient(), Uri.parse("content://counting.test/x"), values, null, null)
                .execute(client));
    }

    @Test
    public void authTasksReachTheirTargets() {
        Bundle[] answer = new Bundle[1];
        ISubAuthenticatorResponse response = new ISubAuthenticatorResponse() {
            @Override
            public void onResult(Bundle result) {
                answer[0] = result;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        };
        // The sub-authenticator answers with the account name it was given, under authAccount.
        new AuthTaskRunnable(new DMSSubAuthenticator(app, app.getPackageName(), "A2TYPE", "7", 1L),
                new SubAuthenticatorContext("caller"), "com.amazon.account", "amzn1.account.a", response).run();
        assertEquals("amzn1.account.a", answer[0].getString("authAccount"));

        TransferSession session = new TransferSession();
        // The transfer session records the started transfer id, and the result callback receives
        // that id under transfer.
        new AuthTaskRunnable(new TransferManager.TransferRequest(), session, null, "transfer1",
                (com.amazon.identity.auth.device.ResultCallback) result -> answer[0] = result, 1).run();
        assertEquals(Collections.singletonList("transfer1"), session.started);
        assertEquals("transfer1", answer[0].getString("transfer"));

        KeptCallback portal = new KeptCallback();
        AuthPortalUIActivity activity = Robolectric.buildActivity(AuthPortalUIActivity.class).setup().get();
        HashMap<String, String> values = new HashMap<>();
        values.put("code", "c1");
        // The value map reaches the wrapped KeptCallback as its success bundle, and the portal
        // activity finishes afterwards.
        new AuthTaskRunnable(activity, activity, new RemoteCallbackWrapper(portal), "https://return.test", values, 3).run();
        assertEquals("c1", portal.success.getString("code"));
        assertTrue(activity.isFinishing());

        ArrayList<String> list = new ArrayList<>(Arrays.asList("x", "y"));
        AttributeListStore store = new AttributeListStore();
        // After each run, the same list is readable from the store and from the cache under its
        // account, key and scope.
        new AuthTaskRunnable(store, "acct", "key", "scope", list, 4).run();
        assertEquals(list, store.getValues("acct", "key", "scope"));
        AttributeListCache cache = new AttributeListCache();
        new AuthTaskRunnable(cache, "acct", "key", "scope", list, 6).run();
        assertEquals(list, cache.getValues("acct", "key", "scope"));

        List<String> ran = new ArrayList<>();
        // ReceiverTask runs the work held by the object it wraps; the calls run in order, worker
        // first and then connection.
        new ReceiverTask(0, new TransferManager.TransferWorker(() -> ran.add("worker"))).run();
        new ReceiverTask(2, new SubAuthenticatorConnection(() -> ran.add("connection"))).run();
        assertEquals(Arrays.asList("worker", "connection"), ran);
    }

    @Test
    public void deregisterAllAndTransferCallbacks() {
        String account = SignIn.account(app);
        AccountManagerLogic logic = new AccountManagerLogic(app);
        Bundle original = new Bundle();
        original.putString("step", "done");
        KeptCallback delegate = new KeptCallback();
        // A successful deregister-all removes the signed-in account, forwards the original bundle
        // unchanged to the delegate and logs one deregister request that lists the account.
        new DeregisterAllCallback(logic, null, new Bundle(), delegate).onSuccess(original);
        assertNull(new MAPAccountManager(app).getAccount());
        assertEquals("done", delegate.success.getString("step"));
        assertEquals(Collections.singletonList("deregister:[" + account + "]"), logic.requests);

        KeptCallback failed = new KeptCallback();
        // On error, the original bundle reaches the delegate's onError unchanged.
        new DeregisterAllCallback(logic, null, new Bundle(), failed).onError(original);
        assertEquals("done", failed.error.getString("step"));

        KeptCallback transferred = new KeptCallback();
        // A successful transfer forwards its bundle to the callback's onSuccess.
        new AccountTransferCallback(logic, transferred, null).onTransferSuccess("folder", "pw", original);
        assertEquals("done", transferred.success.getString("step"));

        KeptCallback refused = new KeptCallback();
        new AccountTransferCallback(logic, refused, null).onTransferFailure(MAPError.CommonError.BAD_REQUEST, "p",
                MAPAccountManager.RegistrationError.REGISTER_FAILED, "family", null);
        // A failed transfer reports error code 4, with the registration error's name as the
        // message.
        assertEquals(4, refused.errorCode());
        assertEquals("REGISTER_FAILED", refused.errorMessage());
    }
}

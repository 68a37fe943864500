/*
 * Drives DispatchRunnable and ActorActivityRunnable, which choose an action by an integer opcode
 * and apply it to the object they are given. Each opcode is checked against a target whose effect
 * can be seen. Steps built by step() append their name to the shared ran list, so a single ordered
 * list assertion proves that each opcode ran its target and in what order. Pages are started
 * through page() with a load_url extra. The last test covers the callback that answers for the
 * pin-preference page and then finishes it.
 */
package com.amazon.identity.auth.device.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import app.handler.ProxyHandler;

import com.amazon.identity.KeptCallback;
import com.amazon.identity.auth.device.AccountChangeDispatcher;
import com.amazon.identity.auth.device.AsyncOperation;
import com.amazon.identity.auth.device.DeferredOperation;
import com.amazon.identity.auth.device.PendingWork;
import com.amazon.identity.auth.device.ScheduledOperation;
import com.amazon.identity.auth.device.api.AccountChangeEvent;
import com.amazon.identity.auth.device.bootstrapSSO.BootstrapTask;
import com.amazon.identity.auth.device.callback.RemoteCallbackWrapper;
import com.facebook.react.fabric.mounting.SurfaceMountingManager;
import com.facebook.react.uimanager.ViewManager;

import compat.ActivityDelegate;
import compat.PendingUpdate;

import host.PendingDispatcher;
import host.ReloadAction;

import network.NetworkMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ActivityRunnablesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared log for step() and NamedViewManager. JUnit creates a new test instance for each test
     * method, so every test starts with an empty list.
     */
    private final List<String> ran = new ArrayList<>();

    private Runnable step(String name) {
        return () -> ran.add(name);
    }

    /**
     * Builds and fully sets up an activity whose load_url extra is the URL that opcodes 1 and 2
     * are later checked to load.
     */
    private static <T extends Activity> T page(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("load_url", "https://signin.test/page");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Counts invalidateOptionsMenu calls, so the effect of opcode 12 can be checked as a number.
     */
    public static class MenuActivity extends Activity {
        int invalidated;

        @Override
        public void invalidateOptionsMenu() {
            invalidated++;
        }
    }

    /**
     * Logs its own name when invalidated, so opcode 11 can be checked for reaching every manager
     * in list order.
     */
    private final class NamedViewManager extends ViewManager {
        private final String name;

        NamedViewManager(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void invalidate() {
            ran.add(name);
        }
    }

    @Test
    public void dispatchOpcodesReachTheirTargets() {
        ActorUpdatePinPreferenceActivity preference = page(ActorUpdatePinPreferenceActivity.class);
        new DispatchRunnable(1, preference).run();
        assertEquals("https://signin.test/page", shadowOf(preference.webView).getLastLoadedUrl());
        AuthChallengeHandleActivity challenge = page(AuthChallengeHandleActivity.class);
        new DispatchRunnable(2, challenge).run();
        assertEquals("https://signin.test/page", shadowOf(challenge.webView).getLastLoadedUrl());

        // Opcode 6 delivers the event to listeners registered with AccountChangeDispatcher. This
        // listener logs the event's current account, b for this event, and is removed right after
        // so it does not leak into later dispatches.
        AccountChangeEvent event = new AccountChangeEvent("a", "b");
        Consumer<AccountChangeEvent> listener = changed -> ran.add("6:" + changed.currentAccount);
        AccountChangeDispatcher.addListener(listener);
        // Opcodes 3 to 9 each run a step wrapped in a different holder type. The assertion below
        // confirms each step ran exactly once, in call order.
        new DispatchRunnable(3, new ScheduledOperation(step("3"))).run();
        new DispatchRunnable(4, new BootstrapTask(step("4"))).run();
        new DispatchRunnable(5, new PendingWork(step("5"))).run();
        new DispatchRunnable(6, event).run();
        AccountChangeDispatcher.removeListener(listener);
        new DispatchRunnable(7, new AsyncOperation(step("7"))).run();
        new DispatchRunnable(8, new DeferredOperation(step("8"))).run();
        new DispatchRunnable(9, step("9")).run();
        assertEquals(Arrays.asList("3", "4", "5", "6:b", "7", "8", "9"), ran);

        // Cleared so the next assertion sees only what opcodes 10 to 16 log.
        ran.clear();
        SurfaceMountingManager surface = new SurfaceMountingManager();
        // Opcode 10 stops the mounting manager, which shows in its stopped flag.
        new DispatchRunnable(10, surface).run();
        assertTrue(surface.stopped);
        new DispatchRunnable(11, Arrays.asList(new NamedViewManager("first"), new NamedViewManager("second"))).run();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Opcode 12 invalidates the options menu of the delegate's activity exactly once.
        new DispatchRunnable(12, new ActivityDelegate(menu)).run();
        assertEquals(1, menu.invalidated);
        new DispatchRunnable(13, new PendingUpdate(step("13"))).run();
        new DispatchRunnable(14, new work.WorkItem(step("14"))).run();
        // Opcode 16 runs the reload action. Opcode 15 is checked separately below because it needs
        // a pending handler.
        new DispatchRunnable(16, new ReloadAction(() -> ran.add("reload"))).run();
        assertEquals(Arrays.asList("first", "second", "13", "14", "reload"), ran);

        // Opcode 15 hands the dispatcher's pending handler to its consumer and then clears it. The
        // first run, with nothing pending, dispatches nothing, so exactly one handler ends up in
        // the list.
        List<ProxyHandler> dispatched = new ArrayList<>();
        PendingDispatcher dispatcher = new PendingDispatcher(dispatched::add);
        new DispatchRunnable(15, dispatcher).run();
        ProxyHandler handler = new ProxyHandler(2);
        dispatcher.pending = handler;
        new DispatchRunnable(15, dispatcher).run();
        assertEquals(Arrays.asList(handler), dispatched);
        assertNull(dispatcher.pending);

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Opcode 17 refreshes the monitor's capabilities for its network and notifies its
        // listeners, so changed is the last entry logged.
        NetworkMonitor monitor = new NetworkMonitor(connectivity, connectivity.getActiveNetwork());
        monitor.listeners.add(step("changed"));
        new DispatchRunnable(17, monitor).run();
        assertEquals(connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()), monitor.networkCapabilities);
        assertEquals("changed", ran.get(ran.size() - 1));
    }

    @Test
    public void resultOpcodesFinishTheirActivities() {
        // The same result bundle goes to opcodes 0, 1, 2 and 5, and each activity must finish with
        // it as its result extras.
        Bundle result = new Bundle();
        result.putString("k", "v");
        AuthChallengeHandleActivity challenge = page(AuthChallengeHandleActivity.class);
        // Opcode 0 takes the challenge page's result handler rather than the activity itself.
        new ActorActivityRunnable(new AuthChallengeHandleActivity$ChallengeCallback$ResultHandler(challenge), result, 0).run();
        ActorEnrollActivity enroll = page(ActorEnrollActivity.class);
        new ActorActivityRunnable(enroll, result, 1).run();
        ActorSignUpAndEnrollActivity signUp = page(ActorSignUpAndEnrollActivity.class);
        new ActorActivityRunnable(signUp, result, 2).run();
        ActorUpdatePinPreferenceActivity preference = page(ActorUpdatePinPreferenceActivity.class);
        new ActorActivityRunnable(preference, result, 5).run();
        AuthChallengeHandleActivity other = page(AuthChallengeHandleActivity.class);
        // Opcode 6 with a null result finishes the activity with RESULT_CANCELED.
        new ActorActivityRunnable(other, null, 6).run();

        for (Activity activity : Arrays.asList(challenge, enroll, signUp, preference)) {
            assertTrue(activity.isFinishing());
            assertEquals("v", shadowOf(activity).getResultIntent().getStringExtra("k"));
        }
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }

    @Test
    public void pinPreferenceCallbackReturnsTheTokenOrTheActorError() throws Exception {
        ActorUpdatePinPreferenceActivity activity = page(ActorUpdatePinPreferenceActivity.class);
        KeptCallback kept = new KeptCallback();
        Bundle token = new Bundle();
        token.putString("value_key", "actor-token");
        // A token under value_key comes back as result code 1 with the token under
        // actor_access_token. The answer travels through the remote wrapper, so the test awaits it
        // and then polls for finishing.
        new UpdatePinPreferenceCallback(activity, new RemoteCallbackWrapper(kept)).onSuccess(token);
        kept.await();
        assertEquals(1, kept.success.getInt("result_code"));
        assertEquals("actor-token", kept.success.getString("actor_access_token"));
        assertTrue(KeptCallback.until(activity::isFinishing));

        activity = page(ActorUpdatePinPreferenceActivity.class);
        kept = new KeptCallback();
        // Even an empty error bundle becomes code 101. This path is asserted without await, so it
        // relies on onError answering and finishing the page before it returns.
        new UpdatePinPreferenceCallback(activity, new RemoteCallbackWrapper(kept)).onError(new Bundle());
        assertEquals(101, kept.errorCode());
        assertTrue(activity.isFinishing());
    }
}

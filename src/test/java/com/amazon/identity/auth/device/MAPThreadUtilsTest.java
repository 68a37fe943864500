/*
 * Checks the thread helpers. runOffMainThread sends work to a pool whose thread names start with
 * MAPCommonThreadPool when it is called from the main thread, and otherwise runs the work on the
 * calling thread. postToMainThread queues work until the main looper is idled, and getHandler
 * eventually exposes a handler on a looper other than the main one. The last test checks that the
 * actor communication factory picks the actor-manager implementation, with its result and error
 * keys and four retries, for one manufacturer value and the fallback for another.
 */
package com.amazon.identity.auth.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.identity.KeptCallback;
import com.amazon.identity.auth.device.actor.ActorCommunicationFactory;
import com.amazon.identity.auth.device.actor.ActorManagerCommunication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MAPThreadUtilsTest {
    @Test
    public void offMainThreadWorkGoesToTheNamedPoolOnlyFromTheMainThread() throws Exception {
        assertTrue(MAPThreadUtils.isMainThread());
        CompletableFuture<String> fromMain = new CompletableFuture<>();
        // Called from the test's main thread, so the work must land on a pool thread. The future
        // carries that thread's name back.
        MAPThreadUtils.runOffMainThread(() -> fromMain.complete(Thread.currentThread().getName()));
        assertTrue(fromMain.get(5, TimeUnit.SECONDS).startsWith("MAPCommonThreadPool"));

        CompletableFuture<String> fromWorker = new CompletableFuture<>();
        CompletableFuture<Boolean> workerIsMain = new CompletableFuture<>();
        // This thread is not the main thread, so the work runs inline and reports the name worker
        // rather than a pool name.
        Thread worker = new Thread(() -> {
            workerIsMain.complete(MAPThreadUtils.isMainThread());
            MAPThreadUtils.runOffMainThread(() -> fromWorker.complete(Thread.currentThread().getName()));
        }, "worker");
        worker.start();
        assertFalse(workerIsMain.get(5, TimeUnit.SECONDS));
        assertEquals("worker", fromWorker.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void postsToTheMainThreadAndStartsAHandlerThread() throws Exception {
        boolean[] ran = {false};
        MAPThreadUtils.postToMainThread(() -> ran[0] = true);
        // Posting only queues the runnable. idle() then drains the main looper's queue, and the
        // flag is set.
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);

        // The handler thread starts asynchronously, so the test polls with until instead of
        // reading getHandler once.
        assertTrue(KeptCallback.until(() -> MAPThreadUtils.getHandler() != null));
        assertNotEquals(Looper.getMainLooper(), MAPThreadUtils.getHandler().getLooper());
    }

    @Test
    public void actorCallsUseTheActorManagerOnlyWhereTheDeviceHasIt() {
        AppContextSource source = AppContextSource.getInstance(RuntimeEnvironment.getApplication());
        ShadowBuild.setManufacturer("Amazon");
        ActorManagerCommunication managed = (ActorManagerCommunication) ActorCommunicationFactory.createCommunication(source);
        assertEquals("result_code", managed.caller.resultCodeKey);
        assertEquals("error_message", managed.caller.errorMessageKey);
        assertEquals(4, managed.caller.retries);

        ShadowBuild.setManufacturer("Google");
        // Any other manufacturer gets the fallback implementation instead.
        assertTrue(ActorCommunicationFactory.createCommunication(source) instanceof FallbackActorCommunication);
    }
}

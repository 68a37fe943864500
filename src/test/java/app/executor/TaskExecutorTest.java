package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.WrappedRunnable;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {
    @Test
    public void j37_mainThreadImmediateWithBoundedDepthAndWrappingExecutors() throws Exception {
        List<String> ran = new ArrayList<>();
        new TaskExecutor(2).execute(() -> ran.add(Thread.currentThread() == Looper.getMainLooper().getThread() ? "main" : "other"));
        assertEquals(List.of(), ran);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main"), ran);

        TaskExecutor immediate = new TaskExecutor(1, new ThreadLocal<Integer>());
        Thread caller = Thread.currentThread();
        Thread[] sixteenth = new Thread[1];
        CountDownLatch done = new CountDownLatch(1);
        Runnable[] nest = new Runnable[1];
        int[] depth = {0};
        nest[0] = () -> {
            if (++depth[0] < 16) {
                assertSame(caller, Thread.currentThread());
                immediate.execute(nest[0]);
            } else {
                sixteenth[0] = Thread.currentThread();
                done.countDown();
            }
        };
        immediate.execute(nest[0]);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(caller, sixteenth[0]);
        assertEquals(null, ((ThreadLocal) immediate.target).get());

        List<Runnable> handed = new ArrayList<>();
        Runnable command = () -> { };
        new TaskExecutor(3, (java.util.concurrent.Executor) handed::add).execute(command);
        assertSame(command, ((WrappedRunnable) handed.get(0)).command);
    }
}

/*
 * Exercises the static helpers on ViewDragCallback under Robolectric, one test per helper:
 * thread-pool sizing, channel selection, unit conversion, Room transaction dispatch and
 * cancellation, Hilt component casting, lazy creation, HTTP method lookup, source skipping, and
 * the drag-callback base defaults. The tests share one RoomDatabase field built on the Robolectric
 * application. The transaction tests open its writable database and read its backing field map.
 * Coroutine results are read through a KeptContinuation, which is awaited after the helper has
 * returned.
 */
package app.support;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.util.concurrent.*;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.BufferOverflow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import app.KeptContinuation;
import channels.*;
import dagger.hilt.internal.*;
import io.ktor.http.HttpMethod;
import io.BufferedSource;
import lazy.*;
import room.RoomDatabase;

@RunWith(RobolectricTestRunner.class)
public class ViewDragCallbackTest {
    /**
     * JUnit builds a fresh test instance for each test method, so each test gets its own database
     * object over the same file name.
     */
    private final RoomDatabase database = new RoomDatabase(RuntimeEnvironment.getApplication(), "rooms.db");

    @Test
    public void j28_threadPoolSizedForTheCpus() {
        int cpus = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ViewDragCallback.createThreadPool(true);
        // The core size is the CPU count less one, capped at 4 and raised to at least 2: 8 CPUs
        // give min(7, 4) = 4, while 2 CPUs give min(1, 4) = 1, lifted to 2.
        assertEquals(Math.max(2, Math.min(cpus - 1, 4)), pool.getCorePoolSize());
        pool.shutdown();
    }

    @Test
    public void j29_channelChosenByCapacityAndOverflow() {
        // A request of 7 with a second argument of 1 yields a channel whose capacity is 0, as
        // asserted here.
        assertEquals(0, ViewDragCallback.createChannel(7, 1, BufferOverflow.SUSPEND).capacity);
        // -2 is the kotlinx BUFFERED request, which resolves to the default buffer of 64.
        assertEquals(64, ViewDragCallback.createChannel(-2, 0, BufferOverflow.SUSPEND).capacity);
        // Capacity 0 with DROP_LATEST gives a conflated channel holding one element, because a
        // channel with no buffer cannot drop anything.
        BufferedChannel dropping = ViewDragCallback.createChannel(0, 0, BufferOverflow.DROP_LATEST);
        assertTrue(dropping instanceof ConflatedChannel);
        assertEquals(1, dropping.capacity);
        // -1 is the kotlinx CONFLATED request, which only accepts SUSPEND overflow, so pairing it
        // with DROP_OLDEST is rejected.
        assertThrows(IllegalArgumentException.class, () -> ViewDragCallback.createChannel(-1, 0, BufferOverflow.DROP_OLDEST));
    }

    @Test
    @Config(qualifiers = "xxhdpi", fontScale = 2f)
    public void j30_unitConversionCapsLargeFontScales() {
        // xxhdpi sets density 3, so 10 dp become 30 px and 300 px become 100 dp.
        assertEquals(30f, ViewDragCallback.dpToPx(10f), 0.01f);
        assertEquals(100f, ViewDragCallback.pxToDp(300f), 0.01f);
        // The configured font scale of 2 is limited by the second argument: 16 sp times density 3
        // times 1.3 gives 62.4 px rather than 96.
        assertEquals(62.4f, ViewDragCallback.spToPx(16f, 1.3f), 0.01f);
        // With a limit of 0.5 the result equals the platform's own sp conversion for the current
        // display metrics.
        assertEquals(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 16f,
                common.DisplayUtils.getDisplayMetrics()), ViewDragCallback.spToPx(16f, 0.5f), 0.01f);
    }

    @Test
    public void j31_blockRunsInlineInAnOpenTransactionElseOnTheTransactionDispatcher() throws Exception {
        SQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        Thread caller = Thread.currentThread();
        // Inside an open transaction the helper runs the block inline on the calling thread and
        // returns its value directly, with no suspension.
        assertSame(caller, ViewDragCallback.executeInTransaction(database, Thread::currentThread, new KeptContinuation()));
        db.endTransaction();

        // The block waits until the call has returned, so the call always finds it still running.
        CountDownLatch called = new CountDownLatch(1);
        KeptContinuation continuation = new KeptContinuation();
        // Outside a transaction the helper returns the suspension marker and runs the block on
        // another thread, then resumes the continuation with the block's result.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), ViewDragCallback.executeInTransaction(database, () -> {
            called.await();
            return Thread.currentThread();
        }, continuation));
        called.countDown();
        // The result is the worker thread, which shows that the block ran away from the caller's
        // thread.
        assertNotSame(caller, continuation.await());
        // The dispatcher behind that worker is recorded in the database's backing field map under
        // TransactionDispatcher.
        assertTrue(database.backingFieldMap.containsKey("TransactionDispatcher"));
    }

    @Test
    public void j31_cancellingTheCallerCancelsTheSignal() throws Exception {
        // The continuation is tied to this parent job, so cancelling the job is what cancels the
        // caller.
        Job parent = JobKt.Job(null);
        CancellationSignal signal = new CancellationSignal();
        CountDownLatch release = new CountDownLatch(1);
        KeptContinuation continuation = new KeptContinuation(parent);

        ViewDragCallback.executeWithCancellation(database, signal, () -> release.await(5, java.util.concurrent.TimeUnit.SECONDS), continuation);
        // Cancelling the parent while the block is still blocked must reach the CancellationSignal
        // and resume the continuation with a CancellationException.
        parent.cancel(null);

        assertTrue(signal.isCanceled());
        assertTrue(continuation.await() instanceof java.util.concurrent.CancellationException);
        // Frees the still-waiting callable; without this it would sit out its five-second timeout.
        release.countDown();
    }

    @Test
    public void j32_componentCastUnwrapsManagersAndRefusesOtherHolders() {
        GeneratedComponent component = new GeneratedComponent() { };
        GeneratedComponentManager<Object> manager = () -> component;

        // A GeneratedComponentManager holder is unwrapped to the component it supplies.
        assertSame(component, ViewDragCallback.castComponent(GeneratedComponent.class, manager));
        // A String holder is refused even though the requested type is Object, so the check is
        // made on the holder itself and not on the requested class; the message names the holder's
        // class.
        assertTrue(assertThrows(IllegalStateException.class, () -> ViewDragCallback.castComponent(Object.class, "holder"))
                .getMessage().startsWith("Given component holder class java.lang.String does not implement"));
    }

    @Test
    public void j33_lazyImplementationPerThreadSafetyModeComputesOnce() {
        int[] calls = {0};
        functions.Initializer initializer = () -> ++calls[0];
        Lazy[] lazies = {ViewDragCallback.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer),
                ViewDragCallback.createLazy(LazyThreadSafetyMode.PUBLICATION, initializer),
                ViewDragCallback.createLazy(LazyThreadSafetyMode.NONE, initializer)};

        // Each thread-safety mode maps to its own implementation class.
        assertTrue(lazies[0] instanceof SynchronizedLazyImpl && lazies[1] instanceof SafePublicationLazyImpl && lazies[2] instanceof UnsafeLazy);
        for (Lazy lazy : lazies) {
            Object first = lazy.getValue();
            assertSame(first, lazy.getValue());
        }
        // Each lazy calls the shared initializer once however often it is read, so three lazies
        // give exactly three calls.
        assertEquals(3, calls[0]);
    }

    @Test
    public void j34_httpMethodParsedByExactName() {
        // An exact known name returns the shared constant instance.
        assertSame(HttpMethod.Companion.getDelete(), ViewDragCallback.parseHttpMethod("DELETE"));
        assertEquals("get", ViewDragCallback.parseHttpMethod("get").getValue());
        // Matching is case-sensitive: lowercase get is not the GET constant but a new method that
        // carries the given text.
        assertNotSame(HttpMethod.Companion.getGet(), ViewDragCallback.parseHttpMethod("get"));
    }

    @Test
    public void j35_skipStopsQuietlyAtTheEndAndRefusesNegativeCounts() {
        ByteArrayInputStream bytes = new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5});
        BufferedSource source = new BufferedSource() {
            // This source skips at most one byte per call, and skips nothing when asked for
            // exactly one, which forces the helper onto its read fallback.
            public long skip(long count) { return count > 1 ? bytes.skip(1) : 0; }
            public int read() { return bytes.read(); }
        };

        // Skipping 3: skip(3) and skip(2) each move one byte and skip(1) moves none, so one read()
        // takes the third byte, leaving 2 of 5.
        ViewDragCallback.skipFully(source, 3);
        assertEquals(2, bytes.available());
        // Asking for 10 with 2 left: two skips empty the stream, then skip and read both find the
        // end, and the helper returns without an error.
        ViewDragCallback.skipFully(source, 10);
        assertEquals(0, bytes.available());
        assertThrows(IllegalArgumentException.class, () -> ViewDragCallback.skipFully(source, -1));
    }

    @Test
    public void j36_dragCallbackBaseDefaultsAndSharedTracker() {
        ViewDragCallback callback = new ViewDragCallback() {
            public int clampViewPositionHorizontal(int position, View child) { return position; }
            public int clampViewPositionVertical(int position, View child) { return position; }
            public void onDragStateChanged(int state) { }
            public void onViewPositionChanged(View child, int left, int top) { }
            public void onViewReleased(View child, float xVelocity, float yVelocity) { }
            public boolean tryCaptureView(int pointerId, View child) { return true; }
        };
        // The base class defaults to no edges and a drag range of 0, and it accepts a null child
        // for the range.
        assertEquals(0, callback.getEdgeCount());
        assertEquals(0, callback.getViewDragRange(null));
        // ensureInstance populates the static sharedInstance, which the test then reads directly.
        ViewDragCallback.ensureInstance();
        assertTrue(ViewDragCallback.sharedInstance != null);
        assertEquals("x", ViewDragCallback.wrapString("x").value);
    }
}

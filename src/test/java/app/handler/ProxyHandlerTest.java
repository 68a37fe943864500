/*
 * Covers ProxyHandler, whose constructor arguments select unrelated roles. These are a websocket
 * upgrade callback, an HTTP-call failure callback, an instrumented memory cache, a pooled bitmap
 * factory, a work-state holder, a native-library recovery check, an availability cache, a
 * child-view bounds lookup and init params. Each test builds one role from fakes or Robolectric
 * shadows and checks only that role's observable effects. No state is shared between tests beyond
 * the application context.
 */
package app.handler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.PostValueMutableLiveData;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.KeptContinuation;
import app.holder.*;
import app.navigation.screens.LibraryCallbackAdapter;
import async.CancellableTaskImpl;
import availability.AvailabilityChecker;
import bytes.StreamHelper;
import cache.CacheKey;
import client.RequestData;
import com.facebook.soloader.r_2;
import connection.*;
import androidx.work.impl.utils.futures.SettableFuture;
import http.*;
import io.ktor.client.network.sockets.ConnectTimeoutException;
import layout.BoundsCallback;
import pools.BitmapPool;
import references.CloseableRef;
import requests.WebSocketRequest;
import timeout.TimeoutConfig;
import websocket.WebSocketSession;
import work.SuccessState;

@RunWith(RobolectricTestRunner.class)
public class ProxyHandlerTest {
    /**
     * Handshake key paired with the accept value that upgrade() always sends, so the accept check
     * passes and only the extensions header differs between cases.
     */
    private static final String KEY = "dGhlIHNhbXBsZSBub25jZQ==";
    private static final String ACCEPT = "s3pPLMBiTxaQ9kYGzzhZRbK+xOo=";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Headers are given as alternating name/value entries; the status code and extensions header
     * are the only inputs.
     */
    private static HttpResponse upgrade(int code, String extensions) {
        return new HttpResponse(code, new HeaderList(new String[]{"Connection", "Upgrade", "Upgrade", "websocket",
                "Sec-WebSocket-Accept", ACCEPT, "Sec-WebSocket-Extensions", extensions}), new ExchangeHandle());
    }

    @Test
    public void j01_upgradeNegotiatesDeflateAndClosesOnUnexpectedValuesThenOpens() {
        List<String> opened = new ArrayList<>();
        WebSocketSession session = new WebSocketSession(KEY, (socket, response) -> opened.add("open"));
        ProxyHandler callback = new ProxyHandler(session, 1, new WebSocketRequest(new WebUrl("ws://127.0.0.1:8080/chat?t=1")));

        // The offer includes server_max_window_bits=7; the test expects it parsed into
        // session.extensions and close code 1010 recorded, while the session still opens once and
        // starts reading.
        callback.onResponse(new ActiveCall(), upgrade(101, "permessage-deflate; client_no_context_takeover; server_max_window_bits=7"));

        assertTrue(session.extensions.perMessageDeflate && session.extensions.clientNoContextTakeover);
        assertEquals(Integer.valueOf(7), session.extensions.serverMaxWindowBits);
        assertEquals(1010, session.closeCode);
        // The session name keeps scheme, host and port but replaces the path and query with "...".
        assertEquals("okhttp/4.12.0 WebSocket ws://127.0.0.1:8080/...", session.name);
        assertTrue(opened.size() == 1 && session.reading);

    }

    @Test
    public void j02_callFailureResumesTheTaskWithTheMappedTimeout() throws Exception {
        TimeoutConfig timeouts = new TimeoutConfig();
        timeouts.connectTimeoutMillis = 500L;
        KeptContinuation continuation = new KeptContinuation();
        CancellableTaskImpl task = new CancellableTaskImpl(continuation);
        task.getResult(); // the caller suspends, as suspendCancellableCoroutine does
        ProxyHandler callback = new ProxyHandler(new RequestData("http://127.0.0.1/a", timeouts), task);

        // A SocketTimeoutException reading "Connect timed out" is mapped to
        // ConnectTimeoutException, and the message quotes the URL and the configured 500 ms.
        callback.onFailure(new ActiveCall(), new SocketTimeoutException("Connect timed out"));

        // await returns whatever the task was resumed with, here the mapped exception.
        Throwable failure = (Throwable) continuation.await();
        assertTrue(failure instanceof ConnectTimeoutException);
        assertEquals("Connect timeout has expired [url=http://127.0.0.1/a, connect_timeout=500 ms]", failure.getMessage());
    }

    @Test
    public void j03_eachLookupReportsOneHitOrMissAndAPutBeforeItIsStored() {
        // The cache is faked over a plain map, and the tracker records whether the key is already
        // stored at the moment a put is reported.
        Map<Object, CloseableRef> store = new HashMap<>();
        List<String> seen = new ArrayList<>();
        MemoryCache cache = new MemoryCache() {
            public CloseableRef get(Object key) { return store.get(key); }
            public CloseableRef cache(Object key, CloseableRef value) { store.put(key, value); return value; }
            public boolean contains(CacheKey key) { return store.containsKey(key); }
            public int removeAll(LibraryCallbackAdapter predicate) { return 0; }
        };
        CacheTracker tracker = new CacheTracker() {
            public void onCacheHit(Object key) { seen.add("hit " + key); }
            public void onCacheMiss(Object key) { seen.add("miss " + key); }
            public void onCachePut(Object key) { seen.add("put " + key + " stored=" + store.containsKey(key)); }
        };
        ProxyHandler instrumented = new ProxyHandler(cache, 1, tracker);

        assertNull(instrumented.get("a"));
        instrumented.cache("a", CloseableRef.create("v", null, null));
        assertEquals("v", instrumented.get("a").get());

        // One miss and one hit for the two lookups, and stored=false proves the put is reported
        // before the value reaches the cache.
        assertEquals(List.of("miss a", "put a stored=false", "hit a"), seen);
    }

    @Test
    public void j04_pooledBitmapIsReconfiguredOrTooSmallFails() {
        List<Bitmap> pooled = new ArrayList<>();
        BitmapPool pool = new BitmapPool() {
            public Object get(int size) { return pooled.remove(0); }
            public void release(Object value) { pooled.add((Bitmap) value); }
        };
        ProxyHandler factory = new ProxyHandler(pool, new TypedHolder(0, (Object) null));
        pooled.add(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

        // Reconfiguring the 100x100 pooled bitmap to 50x40 needs 50*40*4 = 8000 bytes of the 40000
        // available, so reuse succeeds; closing the ref returns it to the pool, restoring size 1.
        CloseableRef ref = factory.reuseBitmap(50, 40, Bitmap.Config.ARGB_8888);
        assertEquals(50, ((Bitmap) ref.get()).getWidth());
        ref.close();
        assertEquals(1, pooled.size());

        // A 10x10 bitmap holds 400 bytes, less than the 100*50*4 = 20000 needed, so the size check
        // fails with Kotlin's check() message.
        pooled.set(0, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertEquals("Check failed.", assertThrows(IllegalStateException.class,
                () -> factory.reuseBitmap(100, 50, Bitmap.Config.ARGB_8888)).getMessage());
    }

    @Test
    public void j05_statesPostedOncePerPendingPostAndSuccessCompletesTheResult() throws Exception {
        ProxyHandler operation = new ProxyHandler(3);
        List<Object> observed = new ArrayList<>();
        ((PostValueMutableLiveData) operation.delegate).observeForever(observed::add);
        SuccessState success = new SuccessState();

        // The state is posted to the LiveData, so the observer sees it only after the looper
        // idles; a success state also completes the future with the same object.
        operation.setState(success);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(success), observed);
        assertSame(success, ((SettableFuture) operation.helper).get());
    }

    @Test
    public void j06_recoveryThrowsWhenTheBaseApkIsMissingElseLogsAndDeclines() throws Exception {
        StreamHelper helper = new StreamHelper();
        // This note is appended to the missing-apk message after ". ".
        helper.notes.add("moved at update");
        ProxyHandler check = new ProxyHandler(context, 8, helper);
        File apk = new File(context.getCacheDir(), "base.apk");
        // sourceDir points at a file not yet created, so the first recovery sees a missing base
        // apk.
        context.getApplicationInfo().sourceDir = apk.getPath();
        UnsatisfiedLinkError error = new UnsatisfiedLinkError("libx.so");

        // The thrown error keeps the original UnsatisfiedLinkError as its cause.
        r_2 missing = assertThrows(r_2.class, () -> check.recover(error, null));
        assertEquals("Base apk does not exist: " + apk.getPath() + ". moved at update", missing.getMessage());
        assertSame(error, missing.getCause());

        assertTrue(apk.createNewFile());
        // Once the apk exists, recover declines by returning false instead of throwing.
        assertFalse(check.recover(error, null));
    }

    @Test
    public void j07_availabilityIsCachedPerVersionAndInferredFromAHigherZero() throws Exception {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.setLongVersionCode(100);
        shadowOf(context.getPackageManager()).installPackage(gms);
        ProxyHandler cache = new ProxyHandler(new AvailabilityChecker());

        // With version 100 installed, 80 gives 0 and 120 gives 2; after removal, 60 still gives 0
        // and 120 still 2, so the earlier 0 at 80 answers lower values and results are reused
        // without reading the package again.
        assertEquals(0, cache.resolveCachedValue(context, () -> 80));
        assertEquals(2, cache.resolveCachedValue(context, () -> 120));
        shadowOf(context.getPackageManager()).deletePackage("com.google.android.gms");
        assertEquals(0, cache.resolveCachedValue(context, () -> 60));
        assertEquals(2, cache.resolveCachedValue(context, () -> 120));
    }

    @Test
    public void j08_childLookupPrefersTheFirstPreferredElseTheLastAcceptable() {
        View[] children = {new View(context), new View(context), new View(context), new View(context)};
        // The parent spans 0..100: child 0 starts before it, child 1 lies inside, child 2 runs
        // past the end, and child 3 lies inside.
        int[][] edges = {{-10, 20}, {10, 50}, {60, 120}, {70, 90}};
        ProxyHandler check = new ProxyHandler(new BoundsCallback() {
            public int getParentStart() { return 0; }
            public int getParentEnd() { return 100; }
            public View getChildAt(int index) { return children[index]; }
            public int getChildStart(View view) { return edges[List.of(children).indexOf(view)][0]; }
            public int getChildEnd(View view) { return edges[List.of(children).indexOf(view)][1]; }
        });

        // The same flag value passed as the preferred argument returns child 1, the first inside;
        // passed as the acceptable argument it returns child 3, the last match.
        assertSame(children[1], check.findChildView(0, 4, 24579, 0));
        assertSame(children[3], check.findChildView(0, 4, 0, 24579));
        // Scanning only index 0, which starts before the parent, finds nothing under either flag.
        assertNull(check.findChildView(0, 1, 24579, 24579));
        // Child 2 extends past the parent end, so the check rejects it.
        assertFalse(check.checkChildView(children[2]));
    }

    @Test
    public void j09_initParamsRejectAMissingBundleLoader() {
        // A null bundle loader trips an assertion in the constructor.
        assertThrows(AssertionError.class, () -> new ProxyHandler(new com.facebook.react.bridge.JavaScriptExecutorFactory() {
        }, null));
    }
}

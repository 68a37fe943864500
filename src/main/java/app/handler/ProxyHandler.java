/*
 * Plays one of several unrelated roles chosen by kind and by which constructor built it. Roles
 * include a memory-cache wrapper that reports hits, misses and puts to a tracker; a native-library
 * link-error check; a LiveData plus future that publish operation states; bitmap reuse from a
 * pool; a bounds-based child view search; a per-version availability cache; and an HTTP callback
 * that either resumes a coroutine or completes a WebSocket upgrade. Each method casts delegate and
 * helper to the types its role needs. The fields must therefore hold those types for any method
 * that is called.
 */
package app.handler;

import work.FailureState;
import work.Operation;
import work.SuccessState;

import app.navigation.screens.LibraryCallbackAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuation;

import async.CancellableTaskImpl;

import availability.AvailabilityChecker;

import app.holder.CacheTracker;
import app.holder.MemoryCache;
import app.holder.TypedHolder;

import validation.Checks;

import cache.CacheKey;

import timeout.TimeoutConfig;
import timeout.TimeoutPluginKey;
import timeout.TimeoutPlugin;
import timeout.TimeoutSupport;

import pools.BitmapPool;
import pools.MemoryPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.PostValueLiveData;
import androidx.lifecycle.PostValueMutableLiveData;
import androidx.work.impl.utils.futures.SettableFuture;

import requests.WebSocketRequest;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.soloader.r_2;
import com.facebook.soloader.x_2;

import http.HttpResponse;
import http.HttpCall;
import http.HttpCallback;
import http.HeaderList;
import http.WebUrl;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import layout.BoundFlags;
import layout.BoundsCallback;

import pooling.ResourcePool;

import references.CloseableRef;

import diagnostics.DebugLogger;

public final class ProxyHandler implements Operation, MemoryCache, HttpCallback, recovery.LinkErrorRecovery {
    // Selects which role this instance plays; set by the constructor.
    public final int kind;
    /**
     * Typed per role: a MemoryCache, Context, LiveData, BitmapPool, BoundsCallback,
     * SparseIntArray, request data or WebSocket session, depending on which methods are used.
     */
    public Object delegate;
    public Object helper;

    public ProxyHandler(Object delegate, int kind, Object helper) {
        this.kind = kind;
        this.delegate = delegate;
        this.helper = helper;
    }

    /**
     * Kind 2 only gets an empty HashMap in helper. Every other value sets up the LiveData and
     * future pair and publishes the initial state through setState().
     */
    public ProxyHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.helper = new HashMap<>();
                return;
            case 3:
            default:
                this.delegate = new PostValueMutableLiveData();
                this.helper = SettableFuture.create();
                setState(Operation.INITIAL_STATE);
                return;
        }
    }

    /**
     * The bitmap pool and leak-handler holder used by reuseBitmap().
     */
    public ProxyHandler(BitmapPool globalPool, TypedHolder bitmapFactory) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(bitmapFactory, "closeableReferenceFactory");
        this.delegate = globalPool;
        this.helper = bitmapFactory;
    }

    public ProxyHandler(MemoryPool fitCache, bytes.StreamHelper pooledByteStreams) {
        this.kind = 6;
        Intrinsics.checkNotNullParameter(pooledByteStreams, "pooledByteStreams");
        this.delegate = fitCache;
        this.helper = pooledByteStreams;
    }

    /**
     * The request data and the continuation that onFailure and onResponse resume under kind 5.
     */
    public ProxyHandler(client.RequestData requestData, CancellableTaskImpl continuation) {
        this.kind = 5;
        Intrinsics.checkNotNullParameter(requestData, "requestData");
        this.delegate = requestData;
        this.helper = continuation;
    }

    public ProxyHandler(JavaScriptExecutorFactory javaScriptExecutorFactory, JSBundleLoader jSBundleLoader) {
        this.kind = 7;
        util.Preconditions.checkNotNull(javaScriptExecutorFactory);
        this.delegate = javaScriptExecutorFactory;
        util.Preconditions.checkNotNull(jSBundleLoader);
        this.helper = jSBundleLoader;
    }

    /**
     * The SparseIntArray starts empty and caches results of resolveCachedValue() by minimum
     * version.
     */
    public ProxyHandler(AvailabilityChecker checker) {
        this.kind = 4;
        this.delegate = new SparseIntArray();
        Checks.checkNotNull(checker);
        this.helper = checker;
    }

    /**
     * The single BoundFlags built here is reused by findChildView() and checkChildView(), so calls
     * on one instance must not overlap.
     */
    public ProxyHandler(BoundsCallback callback) {
        this.kind = 9;
        this.delegate = callback;
        BoundFlags boundFlags = new BoundFlags();
        boundFlags.flags = 0;
        this.helper = boundFlags;
    }

    @Override
    public final int removeAll(LibraryCallbackAdapter libraryCallbackAdapter) {
        return ((MemoryCache) this.delegate).removeAll(libraryCallbackAdapter);
    }

    @Override
    public final boolean contains(CacheKey key) {
        return ((MemoryCache) this.delegate).contains(key);
    }

    @Override
    public final CloseableRef cache(Object key, CloseableRef reference) {
        ((CacheTracker) this.helper).onCachePut(key);
        return ((MemoryCache) this.delegate).cache(key, reference);
    }

    @Override // recovery.LinkErrorRecovery
    public final boolean recover(UnsatisfiedLinkError error, x_2[] soSources) {
        // The application's installed package path comes from the Context in delegate. This method
        // only reports on that file and never attempts recovery itself.
        Context context = (Context) this.delegate;
        String sourceDir = context.getApplicationInfo().sourceDir;
        boolean exists = new File(sourceDir).exists();
        // A missing base file throws with a message that the helper extends with its own
        // diagnostics. The original link error becomes the cause.
        if (!exists) {
            StringBuilder message = DebugLogger.newBuilder("Base apk does not exist: ", sourceDir, ". ");
            ((bytes.StreamHelper) this.helper).appendDiagnostics(message);
            throw new r_2(message.toString(), error);
        }
        Log.w("soloader.recovery.CheckBaseApkExists", "Base apk exists: " + sourceDir);
        // Returning false after the warning tells the caller nothing was recovered.
        return false;
    }

    @Override
    public final CloseableRef get(Object key) {
        CloseableRef reference = ((MemoryCache) this.delegate).get(key);
        CacheTracker tracker = (CacheTracker) this.helper;
        if (reference == null) {
            tracker.onCacheMiss(key);
        } else {
            tracker.onCacheHit(key);
        }
        return reference;
    }

    public final void setState(com.facebook.imagepipeline.nativecode.b_2 state) {
        boolean pending;
        PostValueLiveData liveData = (PostValueMutableLiveData) this.delegate;
        synchronized (liveData.dataLock) {
            // The check and the assignment happen under one lock. postValueRunnable is posted only
            // when pendingData held NOT_SET before this call; a call that finds any other value
            // only replaces pendingData.
            pending = liveData.pendingData == PostValueLiveData.NOT_SET;
            liveData.pendingData = state;
        }
        if (pending) {
            ArchTaskExecutor.getInstance().postToMainThread(liveData.postValueRunnable);
        }
        // Only success and failure states settle the future, with a value or the failure's cause.
        // Any other state updates the LiveData alone. A second settle call on an already settled
        // SettableFuture does not change it.
        if (state instanceof SuccessState) {
            ((SettableFuture) this.helper).set((SuccessState) state);
        } else if (state instanceof FailureState) {
            ((SettableFuture) this.helper).setException(((FailureState) state).cause);
        }
    }

    public final CloseableRef reuseBitmap(int width, int height, Bitmap.Config bitmapConfig) {
        Intrinsics.checkNotNullParameter(bitmapConfig, "bitmapConfig");
        ResourcePool pool = (BitmapPool) this.delegate;
        // The pool is asked for a bitmap by byte size. The check below then requires its
        // allocation to hold bytesPerPixel times width times height. Example: if bytesPerPixel
        // returned 4, a 100 by 50 request needs at least 20000 bytes.
        int sizeInBytes = imaging.BitmapSizes.sizeInBytes(width, height, bitmapConfig);
        Bitmap bitmap = (Bitmap) pool.get(sizeInBytes);
        if (bitmap.getAllocationByteCount() < imaging.BitmapSizes.bytesPerPixel(bitmapConfig) * (width * height)) {
            throw new IllegalStateException("Check failed.");
        }
        // Reconfiguring reuses the pooled allocation at the requested size and config without
        // allocating new pixels.
        bitmap.reconfigure(width, height, bitmapConfig);
        // The reference is created with the pool and the leak handler from the TypedHolder's
        // value.
        CloseableRef reference = CloseableRef.create(bitmap, pool, (leaks.LeakHandler) ((TypedHolder) this.helper).value);
        Intrinsics.checkNotNullExpressionValue(reference, "closeableReferenceFactor\u2026reate(bitmap, bitmapPool)");
        return reference;
    }

    public final View findChildView(int fromIndex, int toIndex, int preferredBoundFlag, int acceptableBoundFlag) {
        // Parent bounds are read once; child bounds are read on each step.
        BoundsCallback callback = (BoundsCallback) this.delegate;
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        // Walks from fromIndex toward toIndex, excluding toIndex. Equal indices return null
        // without looking at any child.
        int step = toIndex > fromIndex ? 1 : -1;
        View view = null;
        while (fromIndex != toIndex) {
            View childAt = callback.getChildAt(fromIndex);
            int childStart = callback.getChildStart(childAt);
            int childEnd = callback.getChildEnd(childAt);
            BoundFlags boundFlags = (BoundFlags) this.helper;
            boundFlags.parentStart = parentStart;
            boundFlags.parentEnd = parentEnd;
            boundFlags.childStart = childStart;
            boundFlags.childEnd = childEnd;
            // A child matching the preferred flags ends the search at once. A flag of 0 skips that
            // test.
            if (preferredBoundFlag != 0) {
                boundFlags.flags = preferredBoundFlag;
                if (boundFlags.matches()) {
                    return childAt;
                }
            }
            // Acceptable matches do not stop the walk, so a later match replaces an earlier one
            // and the last acceptable child is returned if none is preferred.
            if (acceptableBoundFlag != 0) {
                boundFlags.flags = acceptableBoundFlag;
                if (boundFlags.matches()) {
                    view = childAt;
                }
            }
            fromIndex += step;
        }
        return view;
    }

    public final boolean checkChildView(View view) {
        BoundsCallback callback = (BoundsCallback) this.delegate;
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        int childStart = callback.getChildStart(view);
        int childEnd = callback.getChildEnd(view);
        BoundFlags boundFlags = (BoundFlags) this.helper;
        boundFlags.parentStart = parentStart;
        boundFlags.parentEnd = parentEnd;
        boundFlags.childStart = childStart;
        boundFlags.childEnd = childEnd;
        // Tests one view's bounds against a fixed flag mask, using the same BoundFlags as
        // findChildView().
        boundFlags.flags = 24579;
        return boundFlags.matches();
    }

    public final int resolveCachedValue(Context context, api.ApiClient feature) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(feature);
        int minVersion = feature.getMinVersion();
        SparseIntArray sparseIntArray = (SparseIntArray) this.delegate;
        // The value -1 marks a version with no cached result.
        int result = sparseIntArray.get(minVersion, -1);
        if (result != -1) {
            return result;
        }
        // A higher cached version that resolved to 0 means this one resolves to 0 too.
        result = 0;
        int index = 0;
        while (true) {
            if (index >= sparseIntArray.size()) {
                result = -1;
                break;
            }
            int keyAt = sparseIntArray.keyAt(index);
            // Example: with {30: 0} cached and minVersion 25, key 30 is above 25 and holds 0. The
            // loop breaks with result 0, and 25 is then stored as 0 without asking the checker.
            if (keyAt > minVersion && sparseIntArray.get(keyAt) == 0) {
                break;
            }
            index++;
        }
        if (result == -1) {
            // Only when no higher version cached 0 is the checker called. Whatever it returns is
            // cached for minVersion.
            result = ((AvailabilityChecker) this.helper).checkAvailability(context, minVersion);
        }
        sparseIntArray.put(minVersion, result);
        return result;
    }

    @Override // http.HttpCallback
    public final void onFailure(HttpCall call, IOException e) {
        Throwable failure = e;
        Intrinsics.checkNotNullParameter(call, "call");
        switch (this.kind) {
            // Request role: the failure is normalized before the continuation is resumed with it.
            case 5: {
                CancellableContinuation task = (CancellableContinuation) this.helper;
                // A cancelled continuation is left alone and the failure is dropped.
                if (task.isCancelled()) {
                    return;
                }
                // A wrapped stream failure is replaced by its cause when one exists.
                if (e instanceof streams.WrappedStreamException) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        failure = cause;
                    }
                } else if (e instanceof SocketTimeoutException) {
                    client.RequestData requestData = (client.RequestData) this.delegate;
                    String message = e.getMessage();
                    // A timeout message that contains "connect" in any case becomes a
                    // connect-timeout error. Any other message, or no message at all, goes to the
                    // socket-timeout helper.
                    if (message == null || !StringsKt.contains(message, "connect", true)) {
                        failure = TimeoutSupport.socketTimeoutException(requestData, e);
                    } else {
                        org.slf4j.Logger logger = TimeoutSupport.LOGGER;
                        Intrinsics.checkNotNullParameter(requestData, "request");
                        StringBuilder sb = new StringBuilder();
                        sb.append("Connect timeout has expired [url=");
                        sb.append(requestData.url);
                        sb.append(", connect_timeout=");
                        TimeoutPluginKey pluginKey = TimeoutPlugin.KEY;
                        TimeoutConfig timeoutConfig = (TimeoutConfig) requestData.timeoutConfig();
                        Object connectTimeout;
                        // With no timeout config, or no connect timeout set, the message reads
                        // "unknown" instead of a number.
                        if (timeoutConfig == null || (connectTimeout = timeoutConfig.connectTimeoutMillis) == null) {
                            connectTimeout = "unknown";
                        }
                        sb.append(connectTimeout);
                        sb.append(" ms]");
                        failure = new io.ktor.client.network.sockets.ConnectTimeoutException(sb.toString(), e);
                    }
                }
                task.resumeWith(com.facebook.imagepipeline.nativecode.b_2.g(failure));
                return;
            }
            // WebSocket role: the session fails with no response to attach.
            default:
                ((websocket.WebSocketSession) this.delegate).fail(e, null);
                return;
        }
    }

    @Override // http.HttpCallback
    public final void onResponse(HttpCall call, HttpResponse response) {
        switch (this.kind) {
            case 5:
                Intrinsics.checkNotNullParameter(call, "call");
                // A cancelled call gets no resume, so the continuation is not resumed from this
                // callback.
                if (!((connection.ActiveCall) call).canceled) {
                    ((CancellableContinuation) this.helper).resumeWith(response);
                    return;
                }
                return;
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                connection.ExchangeHandle exchange = response.exchange;
                connection.StreamPair socketStreams;
                // The upgrade is validated and the streams are taken before any extension parsing.
                // On IOException the session fails with the response, the response is closed, and
                // a non-null exchange is completed.
                try {
                    ((websocket.WebSocketSession) this.delegate).checkUpgrade(response, exchange);
                    socketStreams = exchange.newStreams();
                } catch (IOException e) {
                    ((websocket.WebSocketSession) this.delegate).fail(e, response);
                    internal.HttpUtils.closeQuietly(response);
                    if (exchange != null) {
                        exchange.complete(true, true, null);
                    }
                    return;
                }
                HeaderList headers = response.headers;
                Intrinsics.checkNotNullParameter(headers, "responseHeaders");
                int size = headers.size();
                boolean compressionEnabled = false;
                boolean clientNoContextTakeover = false;
                boolean serverNoContextTakeover = false;
                boolean unexpectedValues = false;
                Integer clientMaxWindowBits = null;
                Integer serverMaxWindowBits = null;
                // Header names match case-insensitively. Every Sec-WebSocket-Extensions header is
                // scanned into the same set of flags.
                for (int i = 0; i < size; i++) {
                    if (StringsKt.equals(headers.name(i), "Sec-WebSocket-Extensions", true)) {
                        String headerValue = headers.value(i);
                        int pos = 0;
                        while (pos < headerValue.length()) {
                            // extensionEnd bounds one comma-separated extension, and tokenEnd
                            // marks the first semicolon inside it or extensionEnd.
                            int extensionEnd = internal.HttpUtils.delimiterOffsetDefault(headerValue, ',', pos, 0, 4);
                            int tokenEnd = internal.HttpUtils.delimiterOffset(headerValue, ';', pos, extensionEnd);
                            String extensionToken = internal.HttpUtils.trimSubstring(pos, tokenEnd, headerValue);
                            // Stepping past tokenEnd also steps past the comma when the extension
                            // has no parameters, because tokenEnd then equals extensionEnd.
                            pos = tokenEnd + 1;
                            if (extensionToken.equalsIgnoreCase("permessage-deflate")) {
                                // A second permessage-deflate in the response is flagged as
                                // unexpected.
                                if (compressionEnabled) {
                                    unexpectedValues = true;
                                }
                                // Parameters are read until the extension's end. The last
                                // parameterEnd equals extensionEnd, so pos lands after the comma
                                // for the next extension.
                                while (pos < extensionEnd) {
                                    int parameterEnd = internal.HttpUtils.delimiterOffset(headerValue, ';', pos, extensionEnd);
                                    int equalsIndex = internal.HttpUtils.delimiterOffset(headerValue, '=', pos, parameterEnd);
                                    String parameterName = internal.HttpUtils.trimSubstring(pos, equalsIndex, headerValue);
                                    String parameterValue;
                                    // A parameter with no '=' gets a null value.
                                    if (equalsIndex < parameterEnd) {
                                        parameterValue = internal.HttpUtils.trimSubstring(equalsIndex + 1, parameterEnd, headerValue);
                                        // Strip surrounding quotes from a quoted parameter value.
                                        if (parameterValue.length() >= 2 && StringsKt.startsWith(parameterValue, "\"", false) && StringsKt.endsWith(parameterValue, "\"", false)) {
                                            parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
                                            Intrinsics.checkNotNullExpressionValue(parameterValue, "substring(...)");
                                        }
                                    } else {
                                        parameterValue = null;
                                    }
                                    pos = parameterEnd + 1;
                                    if (parameterName.equalsIgnoreCase("client_max_window_bits")) {
                                        if (clientMaxWindowBits != null) {
                                            unexpectedValues = true;
                                        }
                                        // A missing or non-numeric window-bits value leaves the
                                        // field null and is flagged. So
                                        // "client_max_window_bits=abc" and a bare
                                        // "client_max_window_bits" are both flagged.
                                        if (parameterValue != null) {
                                            clientMaxWindowBits = StringsKt.toIntOrNull(parameterValue);
                                        } else {
                                            clientMaxWindowBits = null;
                                        }
                                        if (clientMaxWindowBits == null) {
                                            unexpectedValues = true;
                                        }
                                    } else if (parameterName.equalsIgnoreCase("client_no_context_takeover")) {
                                        if (clientNoContextTakeover) {
                                            unexpectedValues = true;
                                        }
                                        // The no-context-takeover parameters must not carry a
                                        // value, and a repeat is flagged.
                                        if (parameterValue != null) {
                                            unexpectedValues = true;
                                        }
                                        clientNoContextTakeover = true;
                                    } else if (parameterName.equalsIgnoreCase("server_max_window_bits")) {
                                        if (serverMaxWindowBits != null) {
                                            unexpectedValues = true;
                                        }
                                        if (parameterValue != null) {
                                            serverMaxWindowBits = StringsKt.toIntOrNull(parameterValue);
                                        } else {
                                            serverMaxWindowBits = null;
                                        }
                                        if (serverMaxWindowBits == null) {
                                            unexpectedValues = true;
                                        }
                                    } else if (parameterName.equalsIgnoreCase("server_no_context_takeover")) {
                                        if (serverNoContextTakeover) {
                                            unexpectedValues = true;
                                        }
                                        if (parameterValue != null) {
                                            unexpectedValues = true;
                                        }
                                        serverNoContextTakeover = true;
                                    } else {
                                        unexpectedValues = true;
                                    }
                                }
                                // Set only after the parameters are parsed, so the duplicate check
                                // above catches the second occurrence and not the first.
                                compressionEnabled = true;
                            } else {
                                // Any extension other than permessage-deflate is flagged.
                                unexpectedValues = true;
                            }
                        }
                    }
                }
                // The negotiated settings are stored on the session even when the check below
                // closes it.
                websocket.DeflateExtensions extensions = new websocket.DeflateExtensions(compressionEnabled, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unexpectedValues);
                ((websocket.WebSocketSession) this.delegate).extensions = extensions;
                // Extension checks use the server's response, which may only narrow the offer. Any
                // flagged value, any client_max_window_bits, or a server_max_window_bits outside
                // 8..15 closes with 1010, so server_max_window_bits=7 closes. Opening
                // still continues below.
                if (unexpectedValues || clientMaxWindowBits != null || (serverMaxWindowBits != null && !new IntRange(8, 15).contains(serverMaxWindowBits.intValue()))) {
                    websocket.WebSocketSession session = (websocket.WebSocketSession) this.delegate;
                    synchronized (session) {
                        session.messageQueue.clear();
                        session.close(1010, "unexpected Sec-WebSocket-Extensions in response header");
                    }
                }
                // The stream name combines the client name with the redacted URL. initStreams()
                // must run before the listener's onOpen and the reader loop.
                try {
                    String name = internal.HttpUtils.CLIENT_NAME + " WebSocket " + ((WebUrl) ((WebSocketRequest) this.helper).url).redact();
                    ((websocket.WebSocketSession) this.delegate).initStreams(name, socketStreams);
                    websocket.WebSocketSession session = (websocket.WebSocketSession) this.delegate;
                    // Any exception from opening or reading fails the session with no response
                    // attached.
                    session.listener.onOpen(session, response);
                    ((websocket.WebSocketSession) this.delegate).loopReader();
                } catch (Exception e) {
                    ((websocket.WebSocketSession) this.delegate).fail(e, null);
                }
                return;
            }
        }
    }
}

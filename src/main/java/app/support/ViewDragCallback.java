/*
 * Combines an abstract drag callback with unrelated static helpers. Subclasses must supply
 * capture, clamping, position, release and state-change handling, while the other hooks are no-ops
 * or return 0. The helpers size a thread pool, build coroutine channels, convert between dp, sp
 * and px, lazily create a shared tracker, run Room work on a transaction dispatcher, unwrap Hilt
 * components, build Lazy instances, look up HTTP methods and skip bytes. The shared state is
 * `sharedInstance`, guarded by double-checked locking, and each database's `backingFieldMap`,
 * which caches its transaction dispatcher.
 */
package app.support;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import runtime.NamedThreadFactory;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.BuildersKt;
import coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.Job;

import common.DisplayUtils;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import channels.BufferedChannel;
import channels.ChannelConstants;
import channels.ConflatedChannel;

import executors.TransactionExecutor;

import tracking.DragStateTracker;

import android.os.CancellationSignal;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.c0_2;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;

import room.CallableBlock;
import room.CallableWrapper;
import room.RoomDatabase;
import room.TransactionElement;

import kotlin.LazyThreadSafetyMode;
import lazy.SafePublicationLazyImpl;
import lazy.SynchronizedLazyImpl;
import lazy.UninitializedValue;
import lazy.UnsafeLazy;

import kotlin.jvm.internal.Intrinsics;
import attributes.StringAttributeValue;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import cancellation.CancellationHandler;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import io.ktor.http.HttpMethod;
import io.BufferedSource;
import functions.Initializer;

public abstract class ViewDragCallback implements c0_2 {
   public static final int DEFAULT_FLAGS = 0;
   /**
    * Volatile so the unlocked first read in `ensureInstance` sees a fully constructed tracker once
    * another thread has published it.
    */
   public static volatile DragStateTracker sharedInstance;

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased, so nothing is checked here and the original throwable propagates
      // unchanged. Callers write `throw rethrow(x)` only so the compiler sees the branch end.
      throw (T) thrown;
   }

   /**
    * The daemon flag goes to the thread factory.
    */
   public static final ExecutorService createThreadPool(boolean daemon) {
      NamedThreadFactory factory = new NamedThreadFactory(daemon);
      int processors = Runtime.getRuntime().availableProcessors();
      // Clamps processors minus one into 2..4. With 8 cores this gives min(7,4)=4, and with 2
      // cores min(1,4)=1 is raised to 2.
      ExecutorService service = Executors.newFixedThreadPool(Math.max(2, Math.min(processors - 1, 4)), factory);
      Intrinsics.checkNotNullExpressionValue(service, "newFixedThreadPool(\n    …)),\n        factory\n    )");
      return service;
   }

   /**
    * Bit 1 of the mask discards `capacity` in favour of 0 (rendezvous). Bit 2 discards
    * `onBufferOverflow` in favour of SUSPEND.
    */
   public static final BufferedChannel createChannel(int capacity, int mask, BufferOverflow onBufferOverflow) {
      BufferOverflow overflow;
      if ((mask & 1) != 0) {
         capacity = 0;
      }

      if ((mask & 2) != 0) {
         overflow = BufferOverflow.SUSPEND;
      } else {
         overflow = onBufferOverflow;
      }

      BufferedChannel channel;
      // Traces: BUFFERED with SUSPEND gives the default buffered capacity, while BUFFERED with
      // another policy gives a one-slot conflated channel. CONFLATED requires SUSPEND. RENDEZVOUS
      // with SUSPEND gives capacity 0, otherwise one slot with the given policy. UNLIMITED ignores
      // the policy. Capacity 5 with DROP_OLDEST gives ConflatedChannel(5, DROP_OLDEST).
      if (capacity != Channel.BUFFERED) {
         if (capacity != Channel.CONFLATED) {
            if (capacity != Channel.RENDEZVOUS) {
               if (capacity != Channel.UNLIMITED) {
                  if (overflow == BufferOverflow.SUSPEND) {
                     channel = new BufferedChannel(capacity, null);
                  } else {
                     channel = new ConflatedChannel(capacity, overflow, null);
                  }
               } else {
                  channel = new BufferedChannel(Integer.MAX_VALUE, null);
               }
            } else if (overflow == BufferOverflow.SUSPEND) {
               channel = new BufferedChannel(0, null);
            } else {
               channel = new ConflatedChannel(1, overflow, null);
            }
         } else {
            if (overflow != BufferOverflow.SUSPEND) {
               String message = "CONFLATED capacity cannot be used with non-default onBufferOverflow";
               throw new IllegalArgumentException(message);
            }

            // Whatever the caller asked for, CONFLATED always means one slot that drops the oldest
            // element.
            channel = new ConflatedChannel(1, BufferOverflow.DROP_OLDEST, null);
         }
      } else if (overflow == BufferOverflow.SUSPEND) {
         capacity = ChannelConstants.DEFAULT_CAPACITY;
         channel = new BufferedChannel(capacity, null);
      } else {
         channel = new ConflatedChannel(1, overflow, null);
      }

      return channel;
   }

   public static final float dpToPx(float dp) {
      // DIP scaling multiplies by the display density, so with density 2, 10 dp becomes 20 px.
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, DisplayUtils.getDisplayMetrics());
   }

   public static final float pxToDp(float px) {
      // Inverse of `dpToPx`: with density 2, 20 px becomes 10 dp.
      return px / DisplayUtils.getDisplayMetrics().density;
   }

   public static void ensureInstance() {
      // The first check skips the lock once the tracker exists. The second check, inside the lock,
      // stops two racing threads from both creating one.
      if (sharedInstance == null) {
         synchronized (ViewDragCallback.class) {
            if (sharedInstance == null) {
               sharedInstance = new DragStateTracker();
            }
         }
      }

   }

   // Converts sp to px; with a scale of at least 1 the result is capped at value * density * fontScale.
   public static final float spToPx(float value, float fontScale) {
      DisplayMetrics metrics = DisplayUtils.getDisplayMetrics();
      // Below a scale of 1 the platform result is returned without a cap.
      float scaled = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
      if (fontScale >= 1.0F) {
         // The parameter is reused to hold the cap, which uses the `fontScale` argument and not
         // the metrics. Example: value 10, density 2 and fontScale 1.5 give a cap of 30, so a
         // platform result of 40 is returned as 30.
         value = value * metrics.density * fontScale;
         scaled = Math.min(scaled, value);
      }

      return scaled;
   }

   public static final StringAttributeValue wrapString(String value) {
      // A null value throws here instead of being wrapped.
      Intrinsics.checkNotNullParameter(value, "<this>");
      return new StringAttributeValue(value);
   }

   public static final Object executeInTransaction(RoomDatabase database, Callable callable, Continuation continuation) {
      try {
         // When the writable database is already inside a transaction, the callable runs inline on
         // the current thread, so nested calls don't switch threads.
         if (database.isOpen() && database.getOpenHelper().getWritableDatabase().inTransaction()) {
            return callable.call();
         } else {
            // Dispatcher lookup order: the transaction element in the coroutine context, then the
            // dispatcher cached on the database, then a new dispatcher built from the transaction
            // executor.
            TransactionElement element = (TransactionElement)continuation.getContext().get(TransactionElement.KEY);
            CoroutineDispatcher dispatcher;
            if (element != null) {
               dispatcher = element.transactionDispatcher;
            } else {
               dispatcher = null;
            }

            CoroutineDispatcher resolved = dispatcher;
            if (dispatcher == null) {
               Map fieldMap = database.backingFieldMap;
               Object cached = fieldMap.get("TransactionDispatcher");
               if (cached == null) {
                  TransactionExecutor executor = database.internalTransactionExecutor;
                  if (executor == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                     // throwUninitializedPropertyAccessException throws; this line only ends the
                     // branch for the compiler.
                     throw null;
                  }

                  cached = ExecutorsKt.from(executor);
                  // Later calls on this database reuse the cached dispatcher instead of wrapping
                  // the executor again.
                  fieldMap.put("TransactionDispatcher", cached);
               }

               resolved = (ExecutorCoroutineDispatcher)cached;
            }

            // Returns the callable's value, or the coroutine suspension marker if `withContext`
            // suspends.
            return BuildersKt.withContext(resolved, new CallableBlock(callable, null), continuation);
         }
      } catch (Throwable thrown) {
         // Any failure, including a checked exception from the callable, is rethrown unwrapped.
         throw rethrow(thrown);
      }
   }

   public static final Object executeWithCancellation(RoomDatabase database, CancellationSignal signal, Callable callable, Continuation continuation) {
    try {
        Object result;
        // On this inline path the cancellation signal is not consulted at all.
        if (database.isOpen() && database.getOpenHelper().getWritableDatabase().inTransaction()) {
            result = callable.call();
        } else {
            TransactionElement element = (TransactionElement) continuation.getContext().get(TransactionElement.KEY);
            CoroutineDispatcher dispatcher = element != null ? element.transactionDispatcher : null;

            // Same dispatcher lookup and caching as `executeInTransaction`.
            if (dispatcher == null) {
                Map fieldMap = database.backingFieldMap;
                Object cached = fieldMap.get("TransactionDispatcher");
                if (cached == null) {
                    TransactionExecutor executor = database.internalTransactionExecutor;
                    if (executor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                        throw null;
                    }
                    cached = ExecutorsKt.from(executor);
                    fieldMap.put("TransactionDispatcher", cached);
                }
                dispatcher = (ExecutorCoroutineDispatcher) cached;
            }

            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation));
            // Sets up cancellation tracking on the wrapper before it is handed to the job, gets
            // its handler, or has its result read.
            cancellable.initCancellability();

            // Because the job is launched in GlobalScope, it is not a child of the caller's scope.
            // Only the handler registered below ties the two together.
            Job job = BuildersKt.launch(GlobalScope.INSTANCE, dispatcher, CoroutineStart.DEFAULT, new CallableWrapper(callable, cancellable, null));

            // Cancelling the signal cancels the launched job.
            cancellable.invokeOnCancellation(new CancellationHandler(signal, 3, job));

            // Yields the value if the job has already resumed the continuation, otherwise the
            // suspension marker.
            result = cancellable.getResult();
        }
        return result;
    } catch (Throwable thrown) {
        throw rethrow(thrown);
    }
}

   // Unwraps component managers until a generated component is reached.
   public static Object castComponent(Class type, Object holder) {
      // Example: a manager whose generated component is itself a generated component recurses once
      // and then casts. A null holder fails both checks and throws NullPointerException from
      // `getClass`. A component of the wrong class makes `type.cast` throw ClassCastException.
      if (holder instanceof GeneratedComponent) {
         return type.cast(holder);
      }
      if (!(holder instanceof GeneratedComponentManager)) {
         throw new IllegalStateException("Given component holder " + String.valueOf(holder.getClass())
               + " does not implement " + String.valueOf(GeneratedComponent.class) + " or " + String.valueOf(GeneratedComponentManager.class));
      }
      return castComponent(type, ((GeneratedComponentManager) holder).generatedComponent());
   }

   public static Lazy createLazy(LazyThreadSafetyMode mode, Initializer initializer) {
      Intrinsics.checkNotNullParameter(mode, "mode");
      // Ordinals follow the declaration order SYNCHRONIZED, PUBLICATION, NONE, so 0 locks, 1
      // allows racing initialisers with a single published value, and 2 has no thread safety.
      int ordinal = mode.ordinal();
      Lazy result;
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               throw new NoWhenBranchMatchedException();
            }

            UnsafeLazy unsafeLazy = new UnsafeLazy();
            // Both non-locking variants get their initializer and the uninitialised sentinel
            // through fields after construction. Unlike `newLazy`, the initializer is not
            // null-checked.
            unsafeLazy.initializer = initializer;
            unsafeLazy.value = UninitializedValue.INSTANCE;
            result = unsafeLazy;
         } else {
            SafePublicationLazyImpl publicationLazy = new SafePublicationLazyImpl();
            publicationLazy.initializer = initializer;
            publicationLazy.value = UninitializedValue.INSTANCE;
            result = publicationLazy;
         }
      } else {
         result = new SynchronizedLazyImpl(initializer);
      }

      return result;
   }

   public static SynchronizedLazyImpl newLazy(Initializer initializer) {
      Intrinsics.checkNotNullParameter(initializer, "initializer");
      return new SynchronizedLazyImpl(initializer);
   }

   public static final HttpMethod parseHttpMethod(String method) {
      Intrinsics.checkNotNullParameter(method, "method");
      HttpMethod parsed = HttpMethod.Companion.getGet();
      // Comparison is exact and case-sensitive, in the order GET, POST, PUT, PATCH, DELETE, HEAD,
      // OPTIONS. A match returns the shared instance.
      if (!method.equals(parsed.getValue())) {
         parsed = HttpMethod.Companion.getPost();
         if (!method.equals(parsed.getValue())) {
            parsed = HttpMethod.Companion.getPut();
            if (!method.equals(parsed.getValue())) {
               parsed = HttpMethod.Companion.getPatch();
               if (!method.equals(parsed.getValue())) {
                  parsed = HttpMethod.Companion.getDelete();
                  if (!method.equals(parsed.getValue())) {
                     parsed = HttpMethod.Companion.getHead();
                     if (!method.equals(parsed.getValue())) {
                        parsed = HttpMethod.Companion.getOptions();
                        if (!method.equals(parsed.getValue())) {
                           // Anything unmatched, such as lowercase "get", becomes a new custom
                           // method instead of an error.
                           parsed = new HttpMethod(method);
                        }
                     }
                  }
               }
            }
         }
      }

      return parsed;
   }

   public static final void skipFully(BufferedSource source, long count) {
      boolean valid;
      // A negative count throws IllegalArgumentException, while zero returns at once.
      if (count >= 0L) {
         valid = true;
      } else {
         valid = false;
      }

      if (valid) {
         while(count > 0L) {
            long skipped = source.skip(count);
            // When skip makes no progress, one byte is read to test for end of input. At the end,
            // the method returns quietly with fewer bytes consumed. Otherwise that byte counts as
            // skipped. Example: with count 3, skip returns 2 and then 0, a byte is read, and count
            // reaches 0.
            if (skipped <= 0L) {
               if (source.read() == -1) {
                  return;
               }

               skipped = 1L;
            }

            count -= skipped;
         }

      } else {
         throw new IllegalArgumentException();
      }
   }

   public abstract int clampViewPositionHorizontal(int position, View child);

   public abstract int clampViewPositionVertical(int position, View child);

   /**
    * Both default to 0 unless a subclass overrides them.
    */
   public int getEdgeCount() {
      return 0;
   }

   public int getViewDragRange(View child) {
      return 0;
   }

   /**
    * No-op interface hooks, which subclasses may override.
    */
   @Override
   public void c() {
   }

   public void onEdgeDragStarted(int edgeFlags, int pointerId) {
   }

   public void onIdle() {
   }

   @Override
   public void b(View view) {
   }

   public void onViewDraggedEdge(int edge, View child) {
   }

   public abstract void onDragStateChanged(int state);

   public abstract void onViewPositionChanged(View child, int left, int top);

   public abstract void onViewReleased(View child, float xVelocity, float yVelocity);

   public abstract boolean tryCaptureView(int pointerId, View child);
}

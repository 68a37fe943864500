/*
 * Gathers many unrelated library callback interfaces into one class. The kind field is fixed at
 * construction and only has meaning in the methods that switch on it: apply, getDeviceInfo, create
 * and then. The other methods behave the same for every instance. WindowInsetsTask uses kind 0 as
 * a window-insets listener that clears the top inset.
 */
package app.navigation.screens;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.view.InsetsBuilderImpl;
import androidx.core.view.InsetsBuilderImpl20;
import androidx.core.view.InsetsBuilderImpl29;
import androidx.core.view.InsetsBuilderImpl30;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.amazon.ion.BufferConfiguration;
import com.amazon.ion.IonBufferConfiguration;
import com.amazon.ion.IonException;
import com.amazon.ion.impl._Private_RecyclingQueue;
import com.amazon.minerva.client.thirdparty.compliance.ChildProfileVerifier;
import com.amazon.minerva.client.thirdparty.compliance.UserControlVerifier;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.DeadLetterListener;
import com.facebook.react.bridge.queue.QueueThreadExceptionHandler;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.swmansion.reanimated.ReanimatedMessageQueueThreadBase;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import builders.TransportContextBuilder;
import components.InstanceFactory;
import components.QualifiedKey;
import executors.SharedExecutor;
import androidx.core.graphics.Insets;
import injection.InstanceContainer;
import items.CheckTarget;
import priorities.PriorityCodes;
import kotlin.jvm.internal.Intrinsics;
import store.StoreFunction;
import transport.TransportContexts;
import versions.VersionComponent;
import versions.VersionPublisher;
import versions.VersionRegistry;

/**
 * Implements several library callbacks; the behavior of each depends on {@code kind}.
 */
public final class LibraryCallbackAdapter implements OnApplyWindowInsetsListener, StoreFunction, InstanceFactory,
        BufferConfiguration.OversizedValueHandler, IonBufferConfiguration.OversizedSymbolTableHandler,
        BufferConfiguration.DataHandler, _Private_RecyclingQueue.ElementFactory, DeadLetterListener,
        ChildProfileVerifier, UserControlVerifier, Continuation, QueueThreadExceptionHandler {
    /**
     * Picks the branch in each switching method; a value that matches no case takes that switch's
     * default branch.
     */
    public final int kind;

    public LibraryCallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Both oversized handlers throw instead of skipping, so any oversized value or symbol table
     * stops reading with an IonException.
     */
    @Override
    public void a() {
        throw new IonException("An oversized value was found even though no maximum size was configured. This is either due to data corruption or encountering a scalar larger than 2 GB. In the latter case, an IonBufferConfiguration can be configured to allow the reader to skip the oversized scalar.");
    }

    @Override
    public void b() {
        throw new IonException("An oversized value was found even though no maximum size was configured. This is either due to data corruption or encountering a scalar larger than 2 GB. In the latter case, an IonBufferConfiguration can be configured to allow the reader to skip the oversized scalar.");
    }

    /**
     * Kind 1 expects an SQLiteDatabase and returns a list of transport contexts. Every other kind
     * expects a Cursor and returns whether it has at least one row.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The join with events keeps only contexts that have stored events, and DISTINCT
                // lists each of them once. The selected column order matches the indexes 1 to 3
                // read below.
                Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                ArrayList contexts;
                try {
                    contexts = new ArrayList();
                    while (cursor.moveToNext()) {
                        TransportContextBuilder builder = TransportContexts.newBuilder();
                        builder.setBackendName(cursor.getString(1));
                        builder.priority = PriorityCodes.fromInt(cursor.getInt(2));
                        String extras = cursor.getString(3);
                        // Extras are stored as Base64 text; a null column gives null extras rather
                        // than an empty array.
                        builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                        contexts.add(builder.build());
                    }
                } finally {
                    // Closing in finally releases the cursor even when decoding or building
                    // throws.
                    cursor.close();
                }
                return contexts;
            }
            default:
                // For example, a cursor with 3 rows gives true and an empty cursor gives false.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }

    /**
     * Accepts every CheckTarget. A null argument fails the null check, and any other type fails
     * the cast.
     */
    public boolean isValid(Object obj) {
        Intrinsics.checkNotNullParameter((CheckTarget) obj, "it");
        return true;
    }

    /**
     * Kind 3 gives the target SDK level, kind 4 the minimum SDK level and kind 5 a device form
     * factor. Any other kind passes the installer package name through FirebaseCommonRegistrar.a.
     * A missing value gives an empty string.
     */
    public String getDeviceInfo(Context context) {
        String str;
        switch (this.kind) {
            case 3:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // String.valueOf of an int never returns null, so the empty string comes only from
                // a null ApplicationInfo.
                return (applicationInfo == null || (str = String.valueOf(applicationInfo.targetSdkVersion)) == null) ? "" : str;
            case 4:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                return (applicationInfo2 == null || (str = String.valueOf(applicationInfo2.minSdkVersion)) == null) ? "" : str;
            case 5:
                // Features are tested in order, so a device that reports both television and watch
                // gives "tv". A device with none of the four gives an empty string.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
            default:
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }

    /**
     * Only logs a warning naming the stream; the record itself is not kept.
     */
    public void f(String streamName) {
        Log.w("KinesisRecorderProvider", "Record received on dead letter listener on stream: ".concat(streamName));
    }

    /**
     * The view applies the insets first. A copy with a zero top inset is then returned, so later
     * consumers see no top inset. Every kind behaves this way.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(view, "v");
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        Intrinsics.checkNotNullExpressionValue(applied, "onApplyWindowInsets(...)");
        if (Build.VERSION.SDK_INT >= 30) {
            // Only the status-bar insets are rebuilt, with the top set to 0.
            Insets typeInsets = applied.getInsets(WindowInsetsCompat.Type.statusBars());
            Intrinsics.checkNotNullExpressionValue(typeInsets, "getInsets(...)");
            InsetsBuilderImpl builder;
            if (Build.VERSION.SDK_INT >= 30) {
                builder = new InsetsBuilderImpl30();
            } else if (Build.VERSION.SDK_INT >= 29) {
                builder = new InsetsBuilderImpl29();
            } else {
                builder = new InsetsBuilderImpl20();
            }
            // Left, right and bottom keep their values; for example, status-bar insets (0, 63, 0,
            // 126) become (0, 0, 0, 126).
            builder.setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(typeInsets.left, 0, typeInsets.right, typeInsets.bottom));
            applied = builder.build();
        } else {
            // The second argument is the top inset, matching the Insets.of order above.
            applied = applied.replaceSystemWindowInsets(applied.getSystemWindowInsetLeft(), 0, applied.getSystemWindowInsetRight(), applied.getSystemWindowInsetBottom());
        }
        return applied;
    }

    /**
     * Supplies container instances by kind. Kinds 7, 8 and 9 return different ExecutorsRegistrar
     * executors, 10 the shared executor, 11 to 13 the TransportRegistrar results, and 19 the
     * installations result. Any other kind returns a VersionPublisher.
     */
    @Override
    public Object create(InstanceContainer container) {
        switch (this.kind) {
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 8:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 9:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 10: {
                return SharedExecutor.INSTANCE;
            }
            case 11:
                return TransportRegistrar.c(container);
            case 12:
                return TransportRegistrar.b(container);
            case 13:
                return TransportRegistrar.a(container);
            case 19:
                return FirebaseInstallationsRegistrar.a(container);
            default: {
                Set versions = container.getAll(QualifiedKey.of(VersionComponent.class));
                // One instance, created on demand (double-checked locking).
                VersionRegistry registry = VersionRegistry.instance;
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            // The instance is read again inside the lock, so two threads that both
                            // pass the first null check still create only one registry.
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                // Each call makes a new publisher over every registered VersionComponent, but all
                // publishers share the one registry.
                return new VersionPublisher(versions, registry);
            }
        }
    }

    @Override
    public void handleException(Exception exc) {
        ReanimatedMessageQueueThreadBase.a(exc);
    }

    /**
     * These answers are fixed: never a child profile, and usage collection is always enabled.
     */
    @Override
    public boolean isChildProfile() {
        return false;
    }

    @Override
    public boolean isUsageCollectionEnabled() {
        return true;
    }

    /**
     * The task is ignored: kind 23 gives 403 and any other kind gives -1, both boxed as Integer.
     */
    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 23:
                return 403;
            default:
                return -1;
        }
    }
}

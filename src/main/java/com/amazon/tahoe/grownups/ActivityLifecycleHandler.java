/*
 * Logs every activity lifecycle callback under the LifecycleCallbacks tag. Each time any activity
 * pauses, it also schedules a one-time SubmitRecordsWorker run with WorkManager. The work is
 * enqueued under the unique name submitRecords, so repeated pauses join a single chain instead of
 * starting separate uploads. The run waits for a connected network. The recorder is read only for
 * its context, which locates the WorkManager instance.
 */
package com.amazon.tahoe.grownups;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.amazon.tahoe.grownups.kinesis.DeferredBusinessEventRecorder;
import com.amazon.tahoe.grownups.kinesis.SubmitRecordsWorker;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    public final DeferredBusinessEventRecorder businessEventRecorder;

    static {
        new Companion(0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }

    public ActivityLifecycleHandler(DeferredBusinessEventRecorder businessEventRecorder) {
        this.businessEventRecorder = businessEventRecorder;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Every callback except onActivityPaused only logs. getLocalClassName gives the activity's
        // class name relative to the app package, so log lines stay short.
        Log.d("LifecycleCallbacks", "onActivityCreated at " + activity.getLocalClassName());
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Log.d("LifecycleCallbacks", "onActivityDestroyed at " + activity.getLocalClassName());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Log.d("LifecycleCallbacks", "onActivityPaused at " + activity.getLocalClassName());
        final WorkManagerImpl instance = WorkManagerImpl.getInstance(this.businessEventRecorder.context);

        // With APPEND_OR_REPLACE, a new request runs after unfinished work of the same name. If
        // that earlier work failed or was cancelled, the chain is replaced, so a new upload is not
        // blocked by an old failure.
        final ExistingWorkPolicy action = ExistingWorkPolicy.APPEND_OR_REPLACE;

        // The work request for the record upload worker
        final OneTimeWorkRequest.Builder builder =
                new OneTimeWorkRequest.Builder(
                        SubmitRecordsWorker.class);

        final Set emptySet = new LinkedHashSet<>();
        final NetworkType networkType = NetworkType.CONNECTED;
        // The only requirement is a connected network. The four false flags leave charging, device
        // idle, battery-not-low and storage-not-low unrequired, and the empty set adds no
        // content-URI triggers.
        final Constraints constraints = new Constraints(networkType, false, false, false, false, -1L, -1L, CollectionsKt.toSet(emptySet));

        builder.setConstraints(constraints);

        final WorkRequest request = builder.build();

        // Enqueued as unique work, appending to or replacing any pending submission
        final WorkContinuationImpl continuation = new WorkContinuationImpl(instance, "submitRecords", action, Collections.singletonList(request));
        // enqueue hands the request to WorkManager and returns without waiting, so the pause
        // callback is not held up. The upload runs later in SubmitRecordsWorker.
        continuation.enqueue();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Log.d("LifecycleCallbacks", "onActivityResumed at " + activity.getLocalClassName());
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d("LifecycleCallbacks", "onActivitySaveInstanceState at " + activity.getLocalClassName());
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Log.d("LifecycleCallbacks", "onActivityStarted at " + activity.getLocalClassName());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Log.d("LifecycleCallbacks", "onActivityStopped at " + activity.getLocalClassName());
    }
}

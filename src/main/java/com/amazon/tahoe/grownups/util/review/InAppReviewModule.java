/*
 * React Native module that asks Google Play for the in-app review flow and reports through a
 * promise whether the flow could be launched. requestReview builds a PlayCoreReviewManager on the
 * application context and wraps it in a ReviewManagerHolder. It then gets a request task: a failed
 * one carrying a ReviewException when the manager has no service, otherwise one filled by a
 * runnable posted to the service's handler. onRequestReviewComplete takes the resulting
 * ReviewInfo, starts Play Core's dialog wrapper activity from the current activity, and chains
 * onLaunchReviewComplete, which settles the promise. Request failure, a missing activity and
 * launch failure each reject with a RuntimeException naming the step.
 */
package com.amazon.tahoe.grownups.util.review;

import review.PlayCoreReviewManager;
import review.RequestReviewFlowTask;
import review.ReviewException;
import review.ReviewInfo;
import review.ReviewInfoImpl;
import review.ReviewManager;
import review.ReviewResultReceiver;

import playcore.Logger;
import playcore.ReviewRequestRunnable;
import playcore.ReviewService;

import model.ReviewErrorCodes;

import manager.ReviewManagerHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.amazon.tahoe.grownups.InAppReviewModuleSpec;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.model.ReactModuleInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import tasks.TaskImpl;
import tasks.TaskSource;

import java.util.HashMap;
import java.util.Locale;

public final class InAppReviewModule extends InAppReviewModuleSpec {

    public static final String TAG = "InAppReviewModule";

    private final ReactApplicationContext reactContext;

    public static final Companion Companion = new Companion();

    public static final ReactModuleInfo MODULE_INFO = new ReactModuleInfo(
            TAG,
            TAG,
            false,
            false,
            false,
            false
    );

    public InAppReviewModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    @Override
    public void requestReview(Promise promise) {
        Context reactContext = this.reactContext;
        Context applicationContext = reactContext.getApplicationContext();
        // Uses the application context when one is returned and the React context otherwise.
        Context context = applicationContext != null ? applicationContext : reactContext;
        Object[] logArgs = new Object[1];
        PlayCoreReviewManager playCoreReviewManager = new PlayCoreReviewManager(context);
        ReviewManagerHolder manager = new ReviewManagerHolder(playCoreReviewManager);
        // The holder's delegate is read back as the PlayCoreReviewManager for its package name,
        // which is logged, and for its service.
        PlayCoreReviewManager delegate = (PlayCoreReviewManager) manager.delegate;
        logArgs[0] = delegate.packageName;
        Logger logger = PlayCoreReviewManager.logger;
        logger.info("requestInAppReview (%s)", logArgs);
        ReviewService service = delegate.service;
        TaskImpl request;
        if (service == null) {
            // Without the Play Store service the request fails with a review error
            Object[] errorArgs = new Object[0];
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", Logger.format(logger.tag, "Play Store app is either not installed or not the official version", errorArgs));
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap messages = ReviewErrorCodes.messages;
            Integer key = -1;
            // The code -1 serves both as the status code and as the lookup key. With an entry in
            // messages the text reads "Review Error(-1): <message> (<reference link>#<anchor>)";
            // without one it ends after the colon and space.
            String message = String.format(locale, "Review Error(%d): %s", errorCode,
                    !messages.containsKey(key) ? ""
                    : (String) messages.get(key)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + (String) ReviewErrorCodes.anchors.get(key) + ")");
            Status status = new Status(-1, message, null);
            request = com.facebook.imagepipeline.nativecode.b_2.j(new ReviewException(status));
        } else {
            TaskSource source = new TaskSource();
            RequestReviewFlowTask requestTask = new RequestReviewFlowTask(delegate, source, source);
            ReviewRequestRunnable runnable = new ReviewRequestRunnable(service, source, source, requestTask);
            // The review request runs on the service's handler, so source.task completes later and
            // the promise is settled asynchronously from a completion listener.
            service.getHandler().post(runnable);
            request = source.task;
        }
        // The listener captures the same request task it is attached to, along with the holder, so
        // onRequestReviewComplete can reread the result and use the holder's handler.
        request.addOnCompleteListener(requestTask -> onRequestReviewComplete(this, promise, request, manager, requestTask));
    }

    public static final void onRequestReviewComplete(
            InAppReviewModule module,
            Promise promise,
            Task request,
            ReviewManager manager,
            Task requestTask) {

        // A failed request, including the no-service case above, rejects here before any activity
        // is needed.
        if (!requestTask.isSuccessful()) {
            promise.reject(new RuntimeException("requestReviewFlow() unsuccessful"));
            return;
        }

        Object reviewObject = requestTask.getResult();
        ReviewInfo reviewInfo = (ReviewInfo) reviewObject;
        Activity activity = module.getCurrentActivity();
        // The wrapper activity is started from the current activity, so without one the flow
        // cannot launch.
        if (activity == null) {
            promise.reject(new RuntimeException("getCurrentActivity() unsuccessful"));
        } else {
            // request and requestTask are the same task, so this logs the ReviewInfo just
            // obtained.
            Log.i(TAG, ((ReviewInfo) request.getResult()).toString());

            ReviewManagerHolder holder = (ReviewManagerHolder) manager;
            ReviewInfoImpl reviewInfoImpl = (ReviewInfoImpl) reviewInfo;
            TaskImpl launch;
            // A no-op ReviewInfo starts no activity and takes its launch task from a call with
            // null, so no dialog appears.
            if (reviewInfoImpl.isNoOp) {
                launch = com.facebook.imagepipeline.nativecode.b_2.k(null);
            } else {
                // The review dialog is shown by Play Core's wrapper activity, which reports back to the receiver
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfoImpl.confirmationIntent);
                // The activity's current system UI visibility flags travel with the intent under
                // "window_flags".
                intent.putExtra("window_flags",
                        activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource source = new TaskSource();
                Handler handler = (Handler) holder.handler;
                // source is handed to the receiver and only its task becomes launch, so the launch
                // outcome depends on what the receiver does with source.
                intent.putExtra("result_receiver", new ReviewResultReceiver(handler, source));
                activity.startActivity(intent);
                launch = source.task;
            }

            launch.addOnCompleteListener(launchTask -> onLaunchReviewComplete(
                    request,
                    promise,
                    launchTask));
        }
    }

    private static final void onLaunchReviewComplete(
            Task request,
            Promise promise,
            Task launchTask) {

        // The outcome follows the launch task, so true means the flow was launched, not that a
        // review was submitted.
        if (!launchTask.isSuccessful()) {
            promise.reject(new RuntimeException("launchReviewFlow() unsuccessful"));
        } else {
            promise.resolve(true);
        }
    }

    public static final class Companion {
        private Companion() {}
    }

    public interface Factory {}
}

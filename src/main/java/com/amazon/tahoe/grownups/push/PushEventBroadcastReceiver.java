/*
 * Turns push events into background work: Companion.createIntent packs an event name and a data
 * string into an explicit broadcast, and onReceive reads both back and enqueues a
 * DeviceEventWorker with them as input. All requests share the unique work name sendPushEvents and
 * require a network connection, so events queue up while offline and run in order once connected.
 */
package com.amazon.tahoe.grownups.push;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Broadcast receiver for push-related events. Each event is handed to a DeviceEventWorker.
 */
public final class PushEventBroadcastReceiver extends BroadcastReceiver {

    /**
     * Supported events to be broadcast by this class
     */
    public enum EventName {
        /**
         * Each constant's string is what travels in the event-name extra and reaches the worker as
         * its name input.
         */
        NEW_TOKEN("new-token"),
        MESSAGE_RECEIVED("message-received"),
        NOTIFICATION_CLICKED("notification-clicked"),
        NOTIFICATION_DISMISSED("notification-dismissed"),
        MESSAGE_ERROR("message-error");

        private final String eventName;

        EventName(final String eventName) {
            this.eventName = eventName;
        }

        public final String getEventName() {
            return eventName;
        }
    }

    private static final String TAG = "PushEventBroadcastReceiver";

    public static final String ACTION_PUSH_EVENT = "com.amazon.tahoe.grownups.push.PUSH_EVENT";

    public static final String INTENT_EXTRA_EVENT_NAME = "event-name";
    public static final String INTENT_EXTRA_EVENT_DATA = "event-data";

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String eventName = intent.getStringExtra(INTENT_EXTRA_EVENT_NAME);
        // A missing name or data extra drops the broadcast silently, for example an intent made by
        // createIntent with null data.
        if (eventName == null) {
            return;
        }
        final String eventData = intent.getStringExtra(INTENT_EXTRA_EVENT_DATA);
        if (eventData == null) {
            return;
        }

        Log.d(TAG, "onReceive broadcast " + eventName + " and " + eventData);

        // Enqueue the event as unique work that requires a network connection.
        final WorkManager workManager = WorkManager.getInstance(context);
        // APPEND_OR_REPLACE chains the new request after any pending sendPushEvents work; if that
        // chain has failed or been cancelled, it starts a new chain instead of inheriting the
        // failure.
        final ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE;
        final OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(DeviceEventWorker.class);
        final LinkedHashSet contentUriTriggers = new LinkedHashSet<>();
        final NetworkType networkType = NetworkType.CONNECTED;
        final Set triggers = CollectionsKt.toSet(contentUriTriggers);
        // Only the network requirement is set: the four other boolean requirements are off, both
        // content-trigger delays are -1 and the trigger set is empty.
        final Constraints constraints = new Constraints(networkType, false, false, false, false, -1L, -1L, triggers);
        requestBuilder.setConstraints(constraints);
        // The worker receives the data string under "data" and the event name under "name"; the
        // loop bound of 2 must match this array's length.
        final Pair[] pairs = {new Pair("data", eventData), new Pair("name", eventName)};
        final Data.Builder dataBuilder = new Data.Builder();
        for (int index = 0; index < 2; index++) {
            final Pair pair = pairs[index];
            final String key = (String) pair.getFirst();
            dataBuilder.put(key, pair.getSecond());
        }
        final Data inputData = dataBuilder.build();
        requestBuilder.setInputData(inputData);
        final OneTimeWorkRequest workRequest = requestBuilder.build();
        final List requests = Collections.singletonList(workRequest);
        workManager.enqueueUniqueWork("sendPushEvents", existingWorkPolicy, requests);
    }

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {}

        /**
         * For NEW_TOKEN and a token string, the intent carries action ACTION_PUSH_EVENT,
         * event-name "new-token" and event-data set to the token.
         */
        public static Intent createIntent(final Context context, final PushEventBroadcastReceiver.EventName name, final String data) {
            final Intent intent = new Intent(context, PushEventBroadcastReceiver.class);
            intent.setAction(PushEventBroadcastReceiver.ACTION_PUSH_EVENT);
            intent.putExtra(INTENT_EXTRA_EVENT_NAME, name.getEventName());
            intent.putExtra(INTENT_EXTRA_EVENT_DATA, data);
            return intent;
        }
    }
}

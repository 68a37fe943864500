package com.amazon.tahoe.grownups.push;

import D0.f_2;
import D0.j;
import D0.w_2;
import D0.y_2;

import E0.u_2;

import M0.m_2;
import M0.o_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import q6.g_2;

import r6.i_2;

/**
 * Broadcast receiver for push-related events. Each event is handed to a DeviceEventWorker.
 */
public final class PushEventBroadcastReceiver extends BroadcastReceiver {

    /**
     * Supported events to be broadcast by this class
     */
    public enum EventName {
        /**
         * These strings travel as the event-name extra, so changing one changes what onReceive
         * hands to the worker.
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
        // An intent missing either extra is dropped without logging, and no work is enqueued.
        if (eventName == null) {
            return;
        }
        final String eventData = intent.getStringExtra(INTENT_EXTRA_EVENT_DATA);
        if (eventData == null) {
            return;
        }

        Log.d(TAG, "onReceive broadcast " + eventName + " and " + eventData);

        // Enqueue the event as unique work that requires a network connection.
        final u_2 workManager = u_2.v(context);
        // Under APPEND_OR_REPLACE, a new event joins the "sendPushEvents" chain instead of
        // replacing pending events.
        final j existingWorkPolicy = j.APPEND_OR_REPLACE;
        final m_2 requestBuilder = new m_2(DeviceEventWorker.class);
        final w_2 defaultNetworkType = w_2.NOT_REQUIRED;
        final LinkedHashSet contentUriTriggers = new LinkedHashSet<>();
        final w_2 networkType = w_2.CONNECTED;
        final Set triggers = i_2.j0(contentUriTriggers);
        // The request waits for a connected network. The contentUriTriggers set passed in is
        // empty.
        final f_2 constraints = new f_2(networkType, false, false, false, false, -1L, -1L, triggers);
        ((o_2) requestBuilder.b).j = constraints;
        // The keys "data" and "name" carry the extras into the worker's input, so renaming them
        // changes what the worker receives.
        final g_2[] pairs = {new g_2("data", eventData), new g_2("name", eventName)};
        final M5.i_2 dataBuilder = new M5.i_2(3);
        // The loop bound must match the two entries in pairs, so adding a pair means raising it.
        for (int index = 0; index < 2; index++) {
            final g_2 pair = pairs[index];
            final String key = (String) pair.a;
            dataBuilder.F(pair.b, key);
        }
        final D0.i_2 inputData = dataBuilder.t();
        ((o_2) requestBuilder.b).e = inputData;
        final y_2 workRequest = requestBuilder.a();
        final List requests = Collections.singletonList(workRequest);
        new E0.o_2(workManager, "sendPushEvents", existingWorkPolicy, requests).z();
    }

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {}

        /**
         * The intent names this receiver's class explicitly, so only this receiver gets it. A null
         * data is delivered, but onReceive then drops the event.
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

/*
 * Tests the receiver that turns a session-user-changed broadcast into an
 * account-for-package-changed broadcast, on both sides of its manufacturer check. Each test signs
 * an account in, registers the receiver, sends the broadcast and waits until the receiver logs
 * that its background work is done. It then inspects the broadcasts that were sent and the account
 * recorded by AccountForPackageTracker.
 */
package com.amazon.identity.auth.accounts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.amazon.identity.KeptCallback;
import com.amazon.identity.SignIn;
import com.amazon.identity.auth.device.AccountForPackageTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionUserChangedReceiverTest {
    private static final String CHANGED = "com.amazon.identity.action.ACCOUNT_FOR_PACKAGE_CHANGED";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a session-user-changed broadcast to the receiver and waits for its background work. */
    private void broadcast(String doneMessage) throws InterruptedException {
        // A new receiver is registered on every call, so each test calls this once to get exactly
        // one conversion.
        app.registerReceiver(new SessionUserChangedToAccountForPackageChangedAdpater(),
                new IntentFilter("session.user.changed"), android.content.Context.RECEIVER_EXPORTED);
        app.sendBroadcast(new Intent("session.user.changed"));
        // The receiver's work finishes after sendBroadcast returns, so the test waits for its
        // closing log line instead.
        assertTrue(KeptCallback.until(() -> logged(doneMessage)));
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith(message));
    }

    private List<Intent> changedBroadcasts() {
        // Narrows everything sent through the application down to the converted broadcasts,
        // leaving out the session broadcast the test sent itself.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> CHANGED.equals(i.getAction())).toList();
    }

    @Test
    public void onTheMakersDevicesTheAccountChangeIsRecordedAndBroadcast() throws Exception {
        // Sets the manufacturer that the receiver checks for, so the conversion runs.
        ShadowBuild.setManufacturer("Amazon");
        String account = SignIn.account(app);

        broadcast("sends broadcast for account for package changed");
        // The log line can come before the send, so the converted broadcast is waited for
        // separately before checking that exactly one was sent.
        assertTrue(KeptCallback.until(() -> !changedBroadcasts().isEmpty()));
        assertEquals(1, changedBroadcasts().size());
        assertEquals(account, AccountForPackageTracker.getAccount(app));
    }

    @Test
    public void elsewhereNothingIsConverted() throws Exception {
        // Any other manufacturer makes the receiver log that no conversion is needed, and it sends
        // nothing.
        ShadowBuild.setManufacturer("Google");
        SignIn.account(app);

        broadcast("No need to convert session user changed broadcast on this platform");
        assertTrue(changedBroadcasts().isEmpty());
        assertNull(AccountForPackageTracker.getAccount(app));
    }
}

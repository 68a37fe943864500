/*
 * Checks AuthCallbackTask built through two different constructors. In one role it runs an account
 * operation and reports a success bundle naming what was done. In the other it settles a promise
 * with a failure message when a review-flow task completes. A shared callback records each success
 * bundle's "operation" string, or "error" on failure, in answered, so one list shows the order of
 * outcomes across tasks.
 */
package app.auth;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.amazon.identity.auth.accounts.d_2;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.RegistrationType;
import com.amazon.identity.auth.device.fa;
import com.amazon.tahoe.grownups.AppHarness;
import com.amazon.tahoe.grownups.KeptPromise;
import com.amazon.tahoe.grownups.util.review.InAppReviewModule;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import review.ReviewInfoImpl;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthCallbackTaskTest {
    /**
     * Shared by both tasks in j38, so the order of entries shows which task answered first.
     */
    private final List<String> answered = new ArrayList<>();
    private final Callback callback = new Callback() {
        public void onSuccess(Bundle bundle) { answered.add(bundle.getString("operation")); }
        public void onError(Bundle bundle) { answered.add("error"); }
    };

    @Test
    public void j38_accountOperationChosenByKind() {
        d_2 logic = new d_2();
        Bundle options = new Bundle();
        options.putString("account", "amzn1.a");

        // The constructor shape and kind choose the operation: this task gets a registration type
        // plus options carrying the account, the next gets a one-account set, and the expected
        // answers are register then deregister, with the account set empty afterward.
        new AuthCallbackTask(logic, RegistrationType.FROM_TOKEN, options, new fa("reg"), 0).a(callback);
        new AuthCallbackTask(logic, new HashSet<>(Set.of("amzn1.a")), new fa("dereg"), options, 2).a(callback);

        assertEquals(List.of("register FROM_TOKEN amzn1.a", "deregister 1"), answered);
        assertEquals(Set.of(), logic.accounts);
    }

    @Test
    public void j39_reviewRequestResultSettlesThePromise() {
        InAppReviewModule module = AppHarness.module("InAppReviewModule");
        KeptPromise failed = new KeptPromise();
        KeptPromise noActivity = new KeptPromise();

        // The same task object goes to the constructor and to onComplete; a failed task stops at
        // the request step, while a successful review-info result still fails at the later
        // activity step, as the two expected messages show.
        new AuthCallbackTask(module, failed, Tasks.forException(new Exception("store")), null, 0)
                .onComplete(Tasks.forException(new Exception("store")));
        ReviewInfoImpl info = new ReviewInfoImpl(null, true);
        new AuthCallbackTask(module, noActivity, Tasks.forResult(info), null, 0).onComplete(Tasks.forResult(info));

        assertEquals("requestReviewFlow() unsuccessful", failed.message);
        assertEquals("getCurrentActivity() unsuccessful", noActivity.message);
    }
}

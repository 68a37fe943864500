/*
 * Adapts five stored objects to two callback interfaces. As the account callback, `a` forwards to
 * one of three static `d_2` methods. As a Task listener, `onComplete` forwards to
 * `InAppReviewModule.onRequestReviewComplete`. The slots are untyped and are cast only at call
 * time, so what each constructor argument must hold depends on `kind` and on which callback the
 * instance is given to.
 */
package app.auth;

import review.ReviewManager;

import android.os.Bundle;

import com.amazon.identity.auth.accounts.d_2;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.RegistrationType;
import com.amazon.identity.auth.device.fa;
import com.amazon.tahoe.grownups.util.review.InAppReviewModule;
import com.facebook.react.bridge.Promise;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.HashSet;

public final class AuthCallbackTask implements OnCompleteListener, com.amazon.identity.auth.accounts.a_2.b_2 {
   /**
    * Only 1 and 2 are special: 0, negatives and any other value take the `d_2.h` branch.
    * `onComplete` never reads this field.
    */
   public final int kind;
   public final Object owner;
   public final Object promise;
   public final Object data;
   public final Object extra;

   public AuthCallbackTask(Object owner, Object promise, Object data, Object extra, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.promise = promise;
      this.data = data;
      this.extra = extra;
   }

   // The kind selects which account operation runs and how the stored objects are read.
   @Override
   public Bundle a(Callback callback) {
    // Example: kind 2 reads `promise` as a HashSet and `data` as `fa`, while kind 1 reads
    // `promise` as a Callback. A slot holding the wrong type fails with ClassCastException only
    // when its branch runs.
    if (this.kind != 1 && this.kind != 2) {
        return d_2.h((d_2)this.owner, (RegistrationType)this.promise, (Bundle)this.data, callback, (fa)this.extra);
    } else if (this.kind == 1) {
        return d_2.i((d_2)this.owner, (Callback)this.promise, (Bundle)this.data, (fa)this.extra, callback);
    } else {
        return d_2.c((d_2)this.owner, (HashSet)this.promise, (fa)this.data, (Bundle)this.extra, callback);
    }
}

   @Override
   public void onComplete(Task task) {
      // The whole callback object is passed through in argument order, with the completed task
      // added last.
      InAppReviewModule.onRequestReviewComplete((InAppReviewModule)this.owner, (Promise)this.promise, (Task)this.data, (ReviewManager)this.extra, task);
   }
}

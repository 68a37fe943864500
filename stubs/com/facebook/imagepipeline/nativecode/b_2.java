// Stand-in for a class the shrinker merged several library helpers into, under the shrunk name
// the code calls. Each member hands on to the real one:
//   u(result) = kotlin's Result.throwOnFailure, g(e) = kotlin's createFailure (a failed Result);
//   j(e) / k(value) = Play services Tasks.forException / forResult (as the review code's TaskImpl).
// app/handler/ProxyHandler also holds WorkManager's operation states under this type
// (work.SuccessState, work.FailureState), so it is a class they can extend.
package com.facebook.imagepipeline.nativecode;

import com.google.android.gms.tasks.Tasks;

import kotlin.ResultKt;

import tasks.TaskImpl;

public abstract class b_2 {
    protected b_2() {
    }

    public static void u(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object g(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static TaskImpl j(Exception exception) {
        return new TaskImpl<>(Tasks.forException(exception));
    }

    public static TaskImpl k(Object result) {
        return new TaskImpl<>(Tasks.forResult(result));
    }
}

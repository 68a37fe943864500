// Stand-in for kotlinx.coroutines' SupervisorJob() and CoroutineScope(context) under the invented
// name the singleton component calls.
package tasks;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class TaskScopes {
    private TaskScopes() {
    }

    public static CompletableJob newJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}

// Stand-in for kotlinx-coroutines' BuildersKt under its shrunk name: t is launch with its defaults
// (the last argument marks which of context and start were left out), as coroutines.BuildersKt.launch.
package K6;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class D_2 {
    private D_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job t(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return coroutines.BuildersKt.launch(scope, context, start, block, defaults);
    }
}

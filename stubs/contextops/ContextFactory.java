// Stand-in for CoroutineContext.plus under the invented name the singleton component calls.
package contextops;

import kotlin.coroutines.CoroutineContext;

public final class ContextFactory {
    private ContextFactory() {
    }

    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}

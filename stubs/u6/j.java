// Stand-in for Kotlin's EmptyCoroutineContext under its shrunk name: a is the instance.
package u6;

import kotlin.coroutines.EmptyCoroutineContext;

public final class j {
    public static final EmptyCoroutineContext a = EmptyCoroutineContext.INSTANCE;

    private j() {
    }
}

// Stand-in for the holder of kotlinx-coroutines' GlobalScope under an invented name.
package coroutines;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

public final class Dispatchers {
    public static final CoroutineScope GLOBAL_SCOPE = GlobalScope.INSTANCE;

    private Dispatchers() {
    }
}

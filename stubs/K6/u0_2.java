// Stand-in for kotlinx.coroutines' main dispatcher holder under its shrunk name: b is
// Dispatchers.Main.
package K6;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class u0_2 {
    public static final MainCoroutineDispatcher b = Dispatchers.getMain();

    private u0_2() {
    }
}

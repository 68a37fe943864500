// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler under its shrunk name.
package K6;

import kotlinx.coroutines.CoroutineExceptionHandler;

public interface y_2 extends CoroutineExceptionHandler {
}

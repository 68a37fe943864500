// Stand-in for Kotlin's Lazy under the shrunk name the code holds; it is the real interface.
package q6;

import kotlin.Lazy;

public interface k_2 extends Lazy<Object> {
}

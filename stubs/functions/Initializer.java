// Stand-in for Kotlin's Function0 as an initializer of a lazy value.
package functions;

import kotlin.jvm.functions.Function0;

public interface Initializer extends Function0 {
}

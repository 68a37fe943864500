// Stand-in for Kotlin's Function0 under its shrunk name.
package C6;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
}

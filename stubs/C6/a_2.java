// Stand-in for Kotlin's Function0 (a function of no arguments) under the shrunk name the code
// implements; it is the real interface, so a_2 values go wherever a Function0 is asked for.
package C6;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
}

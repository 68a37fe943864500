// Stand-in for Kotlin's lambda base class (kotlin.jvm.internal.Lambda) under the shrunk name the
// code extends; the constructor takes the arity.
package D6;

import kotlin.jvm.internal.Lambda;

public abstract class i_2 extends Lambda<Object> {
    public i_2(int arity) {
        super(arity);
    }
}

// Stand-in for Kotlin's Lambda base class under its shrunk name.
package D6;

import kotlin.jvm.internal.Lambda;

public abstract class i_2 extends Lambda<Object> {
    public i_2(int arity) {
        super(arity);
    }
}

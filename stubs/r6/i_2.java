// Stand-in for Kotlin's collection helpers under their shrunk name: j0 is toSet.
package r6;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    private i_2() {
    }

    public static Set j0(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}

// Stand-in for Kotlin's EmptyMap under its shrunk name: a is the empty map.
package r6;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class r_2 {
    public static final Map a = MapsKt.emptyMap();

    private r_2() {
    }
}

// Stand-in for Kotlin's map builders (kotlin.collections.MapsKt) under the shrunk name the code
// calls, taking the shrunk pair q6.g_2: v(pair) = mapOf(pair), y(pairs) = mapOf(vararg pairs),
// which keeps the pairs' order.
package r6;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import q6.g_2;

public final class v_2 {
    private v_2() {
    }

    public static Map v(g_2 pair) {
        return Collections.singletonMap(pair.a, pair.b);
    }

    public static Map y(g_2... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (g_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}

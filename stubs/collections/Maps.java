// Stand-in for Kotlin's mapOf / mutableMapOf (kotlin.collections.MapsKt) over invented pairs:
// hands on to the stdlib.
package collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import tuples.KeyValue;

public final class Maps {
    private Maps() {
    }

    private static Pair[] pairs(KeyValue[] keyValues) {
        Pair[] pairs = new Pair[keyValues.length];
        for (int i = 0; i < keyValues.length; i++) {
            pairs[i] = new Pair(keyValues[i].first, keyValues[i].second);
        }
        return pairs;
    }

    public static Map mapOf(KeyValue[] keyValues) {
        return MapsKt.mapOf(pairs(keyValues));
    }

    public static Map mapOfPair(KeyValue keyValue) {
        return MapsKt.mapOf(new Pair(keyValue.first, keyValue.second));
    }

    public static Map mutableMapOf(KeyValue[] keyValues) {
        return MapsKt.mutableMapOf(pairs(keyValues));
    }
}

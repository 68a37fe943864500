// Stand-in for kotlinx-serialization's JsonElementKt under its shrunk name: a throws the library's
// "is not a" error, b is jsonPrimitive.
package g7;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.json.JsonElementKt;

public final class k_2 {
    private k_2() {
    }

    public static void a(j element, String type) {
        throw new IllegalArgumentException(
                "Element " + Reflection.getOrCreateKotlinClass(element.a.getClass()) + " is not a " + type);
    }

    public static j b(j element) {
        return new j(JsonElementKt.getJsonPrimitive(element.a));
    }
}

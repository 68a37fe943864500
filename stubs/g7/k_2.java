// Stand-in for kotlinx-serialization's JsonElementKt under its shrunk name: a throws the library's
// "is not a" error.
package g7;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.json.JsonElement;

public final class k_2 {
    private k_2() {
    }

    public static void a(JsonElement element, String type) {
        throw new IllegalArgumentException(
                "Element " + Reflection.getOrCreateKotlinClass(element.getClass()) + " is not a " + type);
    }
}

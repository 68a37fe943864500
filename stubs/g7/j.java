// Stand-in for kotlinx-serialization's JsonElement under its shrunk name: holds the real element
// (a); f is the content of a JsonPrimitive.
package g7;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public class j {
    public final JsonElement a;

    j(JsonElement element) {
        this.a = element;
    }

    static j of(JsonElement element) {
        return element instanceof JsonObject ? new v_2((JsonObject) element) : new j(element);
    }

    public final String f() {
        return JsonElementKt.getJsonPrimitive(a).getContent();
    }

    @Override
    public String toString() {
        return a.toString();
    }
}

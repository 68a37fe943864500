// Stand-in for kotlinx-serialization's JsonObject under its shrunk name: holds the real object; get
// answers from it.
package g7;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class v_2 extends j {
    v_2(JsonObject object) {
        super(object);
    }

    public j get(Object key) {
        JsonElement element = ((JsonObject) a).get(key);
        return element == null ? null : j.of(element);
    }
}

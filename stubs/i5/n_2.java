// Stand-in for Gson under its shrunk name: d is toJson, handed on to the real Gson.
package i5;

import com.google.gson.Gson;

public final class n_2 {
    private final Gson gson = new Gson();

    public String d(Object value) {
        return gson.toJson(value);
    }
}

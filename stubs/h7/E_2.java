// Stand-in for kotlinx-serialization's WriteMode under its shrunk name: each constant names the real
// one.
package h7;

import kotlinx.serialization.json.internal.WriteMode;

public enum E_2 {
    /**
     * Only OBJ here; the library's WriteMode also has LIST, MAP and POLY_OBJ.
     */
    OBJ(WriteMode.OBJ);

    final WriteMode a;

    E_2(WriteMode mode) {
        this.a = mode;
    }
}

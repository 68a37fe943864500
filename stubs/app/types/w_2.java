// Stand-in for kotlinx-serialization's GeneratedSerializer under its shrunk name: the real interface;
// b is childSerializers.
package app.types;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public interface w_2 extends b7.a_2, GeneratedSerializer<Object> {
    b7.a_2[] b();

    @Override
    default KSerializer<?>[] childSerializers() {
        return b();
    }
}

// Stand-in for the library helpers merged under this shrunk name: a(name) makes kotlinx-serialization's
// PrimitiveSerialDescriptor of a string.
package A1;

import app.types.T_2;

import kotlinx.serialization.descriptors.PrimitiveKind;

public final class b_2 {
    private b_2() {
    }

    public static T_2 a(String serialName) {
        return new T_2(serialName, PrimitiveKind.STRING.INSTANCE);
    }
}

// Stand-in for kotlinx-serialization's PrimitiveSerialDescriptor under its shrunk name: the real
// descriptor of a primitive kind.
package app.types;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class T_2 extends d7.f_2 implements d7.e_2 {
    public T_2(String serialName, PrimitiveKind kind) {
        super(SerialDescriptorsKt.PrimitiveSerialDescriptor(serialName, kind));
    }
}

// Stand-in for kotlinx-serialization's Decoder under its shrunk name: the real decoder, reached
// through the shrunk members (p = beginStructure, w = decodeString).
package e7;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public final class b_2 {
    public final Decoder decoder;

    public b_2(Decoder decoder) {
        this.decoder = decoder;
    }

    public a_2 p(SerialDescriptor descriptor) {
        return new a_2(decoder.beginStructure(descriptor));
    }

    public String w() {
        return decoder.decodeString();
    }
}

// Stand-in for kotlinx-serialization's CompositeDecoder under its shrunk name: the real composite
// decoder, reached through the shrunk members (k = decodeElementIndex, c = decodeStringElement,
// m = decodeNullableSerializableElement of a String, n = decodeSerializableElement, u = endStructure).
package e7;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.StringSerializer;

public final class a_2 {
    private final CompositeDecoder decoder;

    public a_2(CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    public int k(SerialDescriptor descriptor) {
        return decoder.decodeElementIndex(descriptor);
    }

    public String c(SerialDescriptor descriptor, int index) {
        return decoder.decodeStringElement(descriptor, index);
    }

    public Object m(SerialDescriptor descriptor, int index, Object previous) {
        return decoder.decodeNullableSerializableElement(descriptor, index, StringSerializer.INSTANCE, (String) previous);
    }

    @SuppressWarnings("unchecked")
    public Object n(SerialDescriptor descriptor, int index, DeserializationStrategy<?> deserializer, Object previous) {
        return decoder.decodeSerializableElement(descriptor, index, (DeserializationStrategy<Object>) deserializer, previous);
    }

    public void u(SerialDescriptor descriptor) {
        decoder.endStructure(descriptor);
    }
}

// Stand-in for kotlinx-serialization's Encoder and CompositeEncoder under their one shrunk name: the
// real encoder (a = beginStructure, r = encodeString) or composite encoder (o =
// encodeSerializableElement, s = encodeStringElement, m = encodeNullableSerializableElement of a
// String, u = shouldEncodeElementDefault, t = endStructure).
package h7;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.StringSerializer;

public final class A_2 {
    public final Encoder encoder;
    private final CompositeEncoder composite;
    // The shrunk u(descriptor) call lost its index argument: it asks about the element that follows
    // the last one handled.
    private int next;

    public A_2(Encoder encoder) {
        this.encoder = encoder;
        this.composite = null;
    }

    private A_2(CompositeEncoder composite) {
        this.encoder = null;
        this.composite = composite;
    }

    public A_2 a(SerialDescriptor descriptor) {
        return new A_2(encoder.beginStructure(descriptor));
    }

    public void r(String value) {
        encoder.encodeString(value);
    }

    @SuppressWarnings("unchecked")
    public void o(SerialDescriptor descriptor, int index, SerializationStrategy<?> serializer, Object value) {
        composite.encodeSerializableElement(descriptor, index, (SerializationStrategy<Object>) serializer, value);
        next = index + 1;
    }

    public void s(SerialDescriptor descriptor, int index, String value) {
        composite.encodeStringElement(descriptor, index, value);
        next = index + 1;
    }

    public void m(SerialDescriptor descriptor, int index, Object value) {
        composite.encodeNullableSerializableElement(descriptor, index, StringSerializer.INSTANCE, (String) value);
        next = index + 1;
    }

    public boolean u(SerialDescriptor descriptor) {
        return composite.shouldEncodeElementDefault(descriptor, next++);
    }

    public void t(SerialDescriptor descriptor) {
        composite.endStructure(descriptor);
    }
}

// Stand-in for kotlinx-serialization's KSerializer under its shrunk name. It is the real KSerializer:
// a serializer written against the shrunk members (a = deserialize, c = serialize, d = descriptor)
// is handed to the real Json through the default methods below; Delegate puts a real serializer
// under this name.
package b7;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface a_2 extends KSerializer<Object> {
    Object a(e7.b_2 decoder);

    void c(h7.A_2 encoder, Object value);

    SerialDescriptor d();

    @Override
    default Object deserialize(Decoder decoder) {
        return a(new e7.b_2(decoder));
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        c(new h7.A_2(encoder), value);
    }

    @Override
    default SerialDescriptor getDescriptor() {
        return d();
    }

    /** A real serializer under the shrunk name. */
    class Delegate implements a_2 {
        @SuppressWarnings("rawtypes")
        private final KSerializer serializer;

        public Delegate(KSerializer<?> serializer) {
            this.serializer = serializer;
        }

        @Override
        public Object a(e7.b_2 decoder) {
            return deserialize(decoder.decoder);
        }

        @Override
        public void c(h7.A_2 encoder, Object value) {
            serialize(encoder.encoder, value);
        }

        @Override
        public SerialDescriptor d() {
            return serializer.getDescriptor();
        }

        @Override
        public Object deserialize(Decoder decoder) {
            return serializer.deserialize(decoder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void serialize(Encoder encoder, Object value) {
            serializer.serialize(encoder, value);
        }
    }
}

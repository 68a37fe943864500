// Stand-in for kotlinx-serialization's StreamingJsonDecoder under its shrunk name: the real decoder;
// t is decodeSerializableValue.
package h7;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.internal.AbstractJsonLexer;
import kotlinx.serialization.json.internal.StreamingJsonDecoder;

public final class y_2 extends StreamingJsonDecoder {
    public y_2(Json json, E_2 mode, a_2 lexer, SerialDescriptor descriptor, DiscriminatorHolder discriminatorHolder) {
        super(json, mode.a, (AbstractJsonLexer) lexer, descriptor, discriminatorHolder);
    }

    public Object t(DeserializationStrategy<?> deserializer) {
        return decodeSerializableValue(deserializer);
    }
}

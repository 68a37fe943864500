// Stand-in for kotlinx-serialization's JsonElementSerializer under its shrunk name: a decodes with the
// real serializer; b is its descriptor.
package g7;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

public final class n_2 implements DeserializationStrategy<JsonElement> {
    public static final n_2 a = new n_2();
    public static final SerialDescriptor b = JsonElementSerializer.INSTANCE.getDescriptor();

    private n_2() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return b;
    }

    @Override
    public JsonElement deserialize(Decoder decoder) {
        return JsonElementSerializer.INSTANCE.deserialize(decoder);
    }
}

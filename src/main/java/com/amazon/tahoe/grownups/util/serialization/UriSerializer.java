/*
 * Lets kotlinx serialization store an Android Uri as a plain string, described as a primitive
 * string kind named "Uri". Serializing casts the value to Uri and writes its toString form.
 * Deserializing reads a string and parses it back with Uri.parse.
 */
package com.amazon.tahoe.grownups.util.serialization;

import android.net.Uri;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UriSerializer implements KSerializer<Object> {
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Uri", PrimitiveKind.STRING.INSTANCE);
    public static final UriSerializer INSTANCE = new UriSerializer();

    private UriSerializer() {
    }

    @Override
    public Uri deserialize(Decoder decoder) {
        return Uri.parse(decoder.decodeString());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Any value that is not a Uri fails here with ClassCastException, because the serializer
        // is declared over Object.
        Uri uri = (Uri) value;
        String uriString = uri.toString();
        encoder.encodeString(uriString);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}

/*
 * Serializable wrapper for the JSON document listing bundled dependencies, with one required field
 * holding a list of Module. The nested $serializer reads and writes it through
 * kotlinx.serialization. When decoding, it records whether the field appeared and hands that
 * bitmask to the constructor, which rejects input lacking it. LicensesModule decodes this type
 * from a raw resource and then reads only dependencies.
 */
package com.amazon.tahoe.grownups.licenses;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

import app.types.O_2;

import java.util.List;

public final class Licenses {
    public static final Companion Companion = new Companion(0);
    /**
     * Entry 0 serializes the dependencies list; deserialize, serialize and childSerializers() all
     * use this same element.
     */
    public static final KSerializer[] childSerializers = {BuiltinSerializersKt.ListSerializer(Module.$serializer.INSTANCE)};
    public final List<Module> dependencies;

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }

        public final KSerializer<Object> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Bit 1 of seen marks dependencies as present. Without it the constructor reports the missing
     * field and never completes, so a decoded Licenses always has its list.
     */
    public Licenses(List dependencies, int seen) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.descriptor);
            throw null;
        }
        this.dependencies = dependencies;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Licenses)) {
            return false;
        }
        // Equality and hashing depend only on the list, so two documents holding equal modules in
        // the same order are equal.
        return Intrinsics.areEqual(this.dependencies, ((Licenses) obj).dependencies);
    }

    @Override
    public final int hashCode() {
        return this.dependencies.hashCode();
    }

    @Override
    public final String toString() {
        return "Licenses(dependencies=" + this.dependencies + ")";
    }

    public static final class $serializer implements GeneratedSerializer<Object> {
        public static final $serializer INSTANCE = new $serializer();
        public static final O_2 descriptor;

        static {
            O_2 serialDescriptor = new O_2("com.amazon.tahoe.grownups.licenses.Licenses", INSTANCE, 1);
            serialDescriptor.m("dependencies", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            O_2 desc = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            KSerializer[] serializers = Licenses.childSerializers;
            // list stays null if the key never appears; the constructor then throws instead of
            // storing null.
            List list = null;
            boolean decoding = true;
            int seenFields = 0;
            while (decoding) {
                // -1 ends the object; any index other than 0 throws UnknownFieldException.
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    list = (List) composite.decodeSerializableElement(desc, 0, serializers[0], list);
                    // Records the field for the constructor's presence check; a repeated key only
                    // sets the same bit again.
                    seenFields = 1;
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            // The structure is closed before construction, so a missing field is reported only
            // after the whole object has been read.
            composite.endStructure(desc);
            return new Licenses(list, seenFields);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Returns a new array on each call, so callers cannot replace entries of the shared
            // static array.
            return new KSerializer[]{Licenses.childSerializers[0]};
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            Licenses licenses = (Licenses) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(licenses, "value");
            O_2 desc = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(desc);
            // The list is written unconditionally, as decoding requires it.
            composite.encodeSerializableElement(desc, 0, Licenses.childSerializers[0], licenses.dependencies);
            composite.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}

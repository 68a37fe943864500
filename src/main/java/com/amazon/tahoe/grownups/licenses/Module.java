/*
 * Serializable record of one bundled dependency. Name and version are required strings; url,
 * license and license url are optional and may be null. The nested $serializer decodes the five
 * JSON keys in any order, records in a bitmask which ones appeared and passes it to the
 * constructor. The constructor rejects a record lacking name or version and nulls every optional
 * field that was absent. Encoding always writes the required strings and writes each optional one
 * only when it is non-null or the encoder asks for defaults. Equality, hashing and toString cover
 * all five fields.
 */
package com.amazon.tahoe.grownups.licenses;

import C.f_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

import app.types.O_2;

public final class Module {
    public static final Companion Companion = new Companion(0);
    /**
     * Null when the key is absent or null; LicensesModule skips such modules and groups the rest
     * by this string.
     */
    public final String moduleLicense;
    /**
     * Optional and never read by LicensesModule; kept only so it round-trips through
     * serialization.
     */
    public final String moduleLicenseUrl;
    /**
     * Required and decoded as a non-null string, so a decoded instance always has it.
     */
    public final String moduleName;
    /**
     * Optional like moduleLicenseUrl; null when the key is absent or explicitly null.
     */
    public final String moduleUrl;
    /**
     * Required like moduleName; decoding without it throws before construction completes.
     */
    public final String moduleVersion;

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
     * seen is a bitmask of present fields: 1 name, 2 url, 4 version, 8 license, 16 licenseUrl. Both
     * bits of mask 5 (name and version) must be set. For example, seen = 13 (1+4+8) keeps name,
     * version and license and leaves both URLs null.
     */
    public Module(int seen, String moduleName, String moduleUrl, String moduleVersion, String moduleLicense, String moduleLicenseUrl) {
        if (5 != (seen & 5)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 5, $serializer.descriptor);
            throw null;
        }
        this.moduleName = moduleName;
        // The bit, not the argument, decides each optional field: with seen = 5 a url passed in is
        // still replaced by null.
        if ((seen & 2) == 0) {
            this.moduleUrl = null;
        } else {
            this.moduleUrl = moduleUrl;
        }
        this.moduleVersion = moduleVersion;
        if ((seen & 8) == 0) {
            this.moduleLicense = null;
        } else {
            this.moduleLicense = moduleLicense;
        }
        if ((seen & 16) == 0) {
            this.moduleLicenseUrl = null;
        } else {
            this.moduleLicenseUrl = moduleLicenseUrl;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Module)) {
            return false;
        }
        Module module = (Module) obj;
        // Each field is compared null-aware, so two nulls match, while null and a string do not.
        if (!Intrinsics.areEqual(this.moduleName, module.moduleName) || !Intrinsics.areEqual(this.moduleUrl, module.moduleUrl) || !Intrinsics.areEqual(this.moduleVersion, module.moduleVersion) || !Intrinsics.areEqual(this.moduleLicense, module.moduleLicense) || !Intrinsics.areEqual(this.moduleLicenseUrl, module.moduleLicenseUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // moduleName is used without a null check because it is required; each optional field adds
        // 0 when null, so null and absent produce the same hash.
        int hashCode = this.moduleName.hashCode() * 31;
        String moduleUrl = this.moduleUrl;
        int licenseUrlHash = 0;
        int withVersion = f_2.b((hashCode + (moduleUrl == null ? 0 : moduleUrl.hashCode())) * 31, 31, this.moduleVersion);
        String moduleLicense = this.moduleLicense;
        int hashCode2 = (withVersion + (moduleLicense == null ? 0 : moduleLicense.hashCode())) * 31;
        String moduleLicenseUrl = this.moduleLicenseUrl;
        if (moduleLicenseUrl != null) {
            licenseUrlHash = moduleLicenseUrl.hashCode();
        }
        return hashCode2 + licenseUrlHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Module(moduleName=");
        sb.append(this.moduleName);
        sb.append(", moduleUrl=");
        sb.append(this.moduleUrl);
        sb.append(", moduleVersion=");
        sb.append(this.moduleVersion);
        sb.append(", moduleLicense=");
        sb.append(this.moduleLicense);
        sb.append(", moduleLicenseUrl=");
        return f_2.n(sb, this.moduleLicenseUrl, ")");
    }

    public static final class $serializer implements GeneratedSerializer<Object> {
        /**
         * Single shared instance, returned by Companion.serializer() and referenced from Licenses'
         * list serializer.
         */
        public static final $serializer INSTANCE = new $serializer();
        public static final O_2 descriptor;

        static {
            O_2 serialDescriptor = new O_2("com.amazon.tahoe.grownups.licenses.Module", INSTANCE, 5);
            // The names appear in the same order as the element indices 0 to 4 used in
            // deserialize, serialize and childSerializers, so all four must be kept in step.
            serialDescriptor.m("moduleName", false);
            serialDescriptor.m("moduleUrl", true);
            serialDescriptor.m("moduleVersion", false);
            serialDescriptor.m("moduleLicense", true);
            serialDescriptor.m("moduleLicenseUrl", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            O_2 desc = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            // Each key read ORs its bit into seenFields; a repeated key keeps the bit, and the
            // later value replaces the earlier one.
            int seenFields = 0;
            String name = null;
            String url = null;
            String version = null;
            String license = null;
            String licenseUrl = null;
            boolean decoding = true;
            while (decoding) {
                int index = composite.decodeElementIndex(desc);
                // -1 ends the object; an index outside 0 to 4 throws UnknownFieldException.
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    // decodeStringElement needs a non-null string, so a JSON null for name or
                    // version fails here rather than in the constructor.
                    name = composite.decodeStringElement(desc, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    // Optional keys use the nullable string serializer: "moduleUrl": null is
                    // accepted, leaves url null and still sets bit 2.
                    url = composite.decodeNullableSerializableElement(desc, 1, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), url);
                    seenFields |= 2;
                } else if (index == 2) {
                    version = composite.decodeStringElement(desc, 2);
                    seenFields |= 4;
                } else if (index == 3) {
                    license = composite.decodeNullableSerializableElement(desc, 3, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), license);
                    seenFields |= 8;
                } else if (index == 4) {
                    licenseUrl = composite.decodeNullableSerializableElement(desc, 4, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), licenseUrl);
                    // 0x10 is 16, the licenseUrl bit the constructor tests.
                    seenFields |= 0x10;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(desc);
            // Example: only moduleName and moduleVersion present gives seenFields 5, which passes
            // with three null optionals; without moduleVersion it is 1 and the constructor throws.
            return new Module(seenFields, name, url, version, license, licenseUrl);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Slots 1, 3 and 4 get nullable string serializers, matching the optional fields.
            KSerializer urlSerializer = BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            KSerializer licenseSerializer = BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            KSerializer licenseUrlSerializer = BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            KSerializer[] serializers = new KSerializer[5];
            // The same plain string serializer fills slots 0 and 2, the two required fields.
            KSerializer stringSerializer = serializers[0] = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
            serializers[1] = urlSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = licenseSerializer;
            serializers[4] = licenseUrlSerializer;
            return serializers;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            Module module = (Module) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(module, "value");
            O_2 desc = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(desc);
            // Required fields are written unconditionally, in index order with the optional ones.
            composite.encodeStringElement(desc, 0, module.moduleName);
            // A null optional field is written only when shouldEncodeElementDefault returns true.
            // Otherwise the key is left out and decodes back to null.
            boolean encodeUrl = composite.shouldEncodeElementDefault(desc, 1);
            String url = module.moduleUrl;
            if (encodeUrl || url != null) {
                composite.encodeNullableSerializableElement(desc, 1, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), url);
            }
            // Written between url and license so elements go out in index order.
            composite.encodeStringElement(desc, 2, module.moduleVersion);
            boolean encodeLicense = composite.shouldEncodeElementDefault(desc, 3);
            String license = module.moduleLicense;
            if (encodeLicense || license != null) {
                composite.encodeNullableSerializableElement(desc, 3, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), license);
            }
            boolean encodeLicenseUrl = composite.shouldEncodeElementDefault(desc, 4);
            String licenseUrl = module.moduleLicenseUrl;
            if (encodeLicenseUrl || licenseUrl != null) {
                composite.encodeNullableSerializableElement(desc, 4, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), licenseUrl);
            }
            // Closing the structure completes the object, even when all three optional keys were
            // left out.
            composite.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            // The same descriptor object is used for both reading and writing, so the two always
            // agree on names and indices.
            return descriptor;
        }
    }
}

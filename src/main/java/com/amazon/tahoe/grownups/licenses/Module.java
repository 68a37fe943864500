package com.amazon.tahoe.grownups.licenses;

import C.f_2;

import D0.F_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import d7.e_2;

import e7.a_2;
import e7.b_2;

import app.types.M_2;
import app.types.O_2;
import app.types.Z_2;
import app.types.w_2;

import h7.A_2;

/**
 * One dependency entry from the licenses JSON. Name and version are required. The URL, license and
 * license URL are optional and are null when absent.
 */
public final class Module {
    public static final Companion Companion = new Companion(0);
    public final String moduleLicense;
    public final String moduleLicenseUrl;
    public final String moduleName;
    public final String moduleUrl;
    public final String moduleVersion;

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }

        public final b7.a_2 serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * i is a bitmask of present fields: 1 name, 2 url, 4 version, 8 license, 16 licenseUrl. Both
     * bits of mask 5 (name and version) must be set. For example, i = 13 (1+4+8) keeps name,
     * version and license and leaves both URLs null.
     */
    public Module(int i, String str, String str2, String str3, String str4, String str5) {
        if (5 != (i & 5)) {
            M_2.e(i, 5, $serializer.descriptor);
            throw null;
        }
        this.moduleName = str;
        // An optional field is taken only when its bit is set. Otherwise it is null, even if a
        // value was passed.
        if ((i & 2) == 0) {
            this.moduleUrl = null;
        } else {
            this.moduleUrl = str2;
        }
        this.moduleVersion = str3;
        if ((i & 8) == 0) {
            this.moduleLicense = null;
        } else {
            this.moduleLicense = str4;
        }
        if ((i & 16) == 0) {
            this.moduleLicenseUrl = null;
        } else {
            this.moduleLicenseUrl = str5;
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
        if (!Intrinsics.areEqual(this.moduleName, module.moduleName) || !Intrinsics.areEqual(this.moduleUrl, module.moduleUrl) || !Intrinsics.areEqual(this.moduleVersion, module.moduleVersion) || !Intrinsics.areEqual(this.moduleLicense, module.moduleLicense) || !Intrinsics.areEqual(this.moduleLicenseUrl, module.moduleLicenseUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines all five fields with multiplier 31, using 0 for null optionals, so it stays
        // consistent with equals.
        int hashCode = this.moduleName.hashCode() * 31;
        String str = this.moduleUrl;
        int i = 0;
        int b = f_2.b((hashCode + (str == null ? 0 : str.hashCode())) * 31, 31, this.moduleVersion);
        String str2 = this.moduleLicense;
        int hashCode2 = (b + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.moduleLicenseUrl;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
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

    public static final class $serializer implements w_2 {
        public static final $serializer INSTANCE = new $serializer();
        public static final O_2 descriptor;

        static {
            // The field order here fixes indices 0–4, which the decoder, the constructor bit masks
            // and the serializer array all rely on. Reorder all of them together.
            O_2 serialDescriptor = new O_2("com.amazon.tahoe.grownups.licenses.Module", INSTANCE, 5);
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
        public final Object a(b_2 decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            O_2 desc = $serializer.descriptor;
            a_2 composite = decoder.p(desc);
            int seenFields = 0;
            String name = null;
            String url = null;
            String version = null;
            String license = null;
            String licenseUrl = null;
            boolean decoding = true;
            while (decoding) {
                // Each known index ORs in its own bit. -1 ends the object, and any other index
                // throws.
                int index = composite.k(desc);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    // Required fields are read as plain strings. Optional fields pass in their
                    // previous value.
                    name = composite.c(desc, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    url = (String) composite.m(desc, 1, url);
                    seenFields |= 2;
                } else if (index == 2) {
                    version = composite.c(desc, 2);
                    seenFields |= 4;
                } else if (index == 3) {
                    license = (String) composite.m(desc, 3, license);
                    seenFields |= 8;
                } else if (index == 4) {
                    licenseUrl = (String) composite.m(desc, 4, licenseUrl);
                    // 0x10 is 16, the licenseUrl bit checked by the constructor.
                    seenFields |= 0x10;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.u(desc);
            return new Module(seenFields, name, url, version, license, licenseUrl);
        }

        @Override
        public final b7.a_2[] b() {
            // Slots follow descriptor order. Slots 0 and 2 (name, version) share one serializer,
            // while 1, 3 and 4 each get their own.
            b7.a_2 urlSerializer = F_2.l();
            b7.a_2 licenseSerializer = F_2.l();
            b7.a_2 licenseUrlSerializer = F_2.l();
            b7.a_2[] serializers = new b7.a_2[5];
            Z_2 stringSerializer = (Z_2) (serializers[0] = Z_2.a);
            serializers[1] = urlSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = licenseSerializer;
            serializers[4] = licenseUrlSerializer;
            return serializers;
        }

        @Override
        public final void c(A_2 encoder, Object value) {
            Module module = (Module) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(module, "value");
            O_2 desc = $serializer.descriptor;
            A_2 composite = encoder.a(desc);
            composite.s(desc, 0, module.moduleName);
            // A null optional field is written only when composite.u returns true. Otherwise the
            // key is left out and decodes back to null.
            boolean encodeUrl = composite.u(desc);
            String url = module.moduleUrl;
            if (encodeUrl || url != null) {
                composite.m(desc, 1, url);
            }
            composite.s(desc, 2, module.moduleVersion);
            boolean encodeLicense = composite.u(desc);
            String license = module.moduleLicense;
            if (encodeLicense || license != null) {
                composite.m(desc, 3, license);
            }
            boolean encodeLicenseUrl = composite.u(desc);
            String licenseUrl = module.moduleLicenseUrl;
            if (encodeLicenseUrl || licenseUrl != null) {
                composite.m(desc, 4, licenseUrl);
            }
            composite.t(desc);
        }

        @Override
        public final e_2 d() {
            return descriptor;
        }
    }
}

package com.amazon.tahoe.grownups.licenses;

import kotlin.jvm.internal.Intrinsics;

import b7.a_2;

import d7.e_2;

import e7.b_2;

import app.types.M_2;
import app.types.O_2;
import app.types.c_2;
import app.types.w_2;

import h7.A_2;

import java.util.List;

/**
 * Top-level shape of the bundled licenses JSON: one required dependencies list.
 */
public final class Licenses {
    public static final Companion Companion = new Companion(0);
    public static final a_2[] childSerializers = {new c_2(Module.$serializer.INSTANCE)};
    public final List<Module> dependencies;

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }

        public final a_2 serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Bit 1 of i marks dependencies as present. Without it the constructor reports the missing
     * field and never completes, so a decoded Licenses always has its list.
     */
    public Licenses(List list, int i) {
        if (1 != (i & 1)) {
            M_2.e(i, 1, $serializer.descriptor);
            throw null;
        }
        this.dependencies = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Licenses)) {
            return false;
        }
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

    public static final class $serializer implements w_2 {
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
        public final Object a(b_2 decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            O_2 desc = $serializer.descriptor;
            e7.a_2 composite = decoder.p(desc);
            a_2[] serializers = Licenses.childSerializers;
            List list = null;
            boolean decoding = true;
            int seenFields = 0;
            while (decoding) {
                int index = composite.k(desc);
                // Index -1 ends the object. Any index other than 0 is an unknown key and throws.
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    list = (List) composite.n(desc, 0, serializers[0], list);
                    seenFields = 1;
                } else {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
            }
            composite.u(desc);
            // seenFields stays 0 when the key is absent, so the constructor rejects the input.
            return new Licenses(list, seenFields);
        }

        @Override
        public final a_2[] b() {
            return new a_2[]{Licenses.childSerializers[0]};
        }

        @Override
        public final void c(A_2 encoder, Object value) {
            Licenses licenses = (Licenses) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(licenses, "value");
            O_2 desc = $serializer.descriptor;
            A_2 composite = encoder.a(desc);
            // dependencies is always written, even when the list is empty.
            composite.o(desc, 0, Licenses.childSerializers[0], licenses.dependencies);
            composite.t(desc);
        }

        @Override
        public final e_2 d() {
            return descriptor;
        }
    }
}

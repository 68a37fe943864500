/*
 * Lists five two-letter codes, each paired with a fixed id string. Companion.fromId maps an id
 * back to its constant by a linear search over the entries list.
 */
package com.amazon.tahoe.grownups.auth;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Pfm {
    US("ATVPDKIKX0DER"),
    UK("A1F83G8C2ARO7P"),
    DE("A1PA6795UKMFR9"),
    CA("A2EUQ1WTGCTBG2"),
    JP("A1VC38T7YXB528");

    private static final EnumEntries<Pfm> entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(0);
    private final String id;

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }

        /**
         * Returns the first constant whose id equals the argument, or null when none matches. A
         * null argument also gives null, since Intrinsics.areEqual treats null as equal only to
         * null and no constant has a null id.
         */
        public static Pfm fromId(String id) {
            Iterator<Pfm> it = Pfm.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return null;
                }
                Pfm element = it.next();
                if (Intrinsics.areEqual(element.getId(), id)) {
                    return element;
                }
            }
        }
    }

    Pfm(String id) {
        this.id = id;
    }

    public static Pfm fromId(String id) {
        return Companion.fromId(id);
    }

    public static EnumEntries<Pfm> getEntries() {
        return entries;
    }

    public final String getId() {
        return this.id;
    }
}

/*
 * Deployment stages, each paired with a lowercase string value. AWSConfigurationConstants uses
 * these constants as map keys.
 */
package com.amazon.tahoe.grownups.kinesis;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Stage {
    BETA("beta"), GAMMA("gamma"), PROD("prod");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private String value;

    public final String getValue() {
        return value;
    }

    /**
     * The value can be replaced at runtime and is shared by every user of the constant; null is
     * rejected with an exception.
     */
    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");

        this.value = value;
    }

    Stage(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}

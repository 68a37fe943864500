/*
 * Pairs a ValueType tag with a value held as Object; equality and hashing use both, and either may
 * be null.
 */
package com.amazon.minerva.client.thirdparty.metric;

import java.util.Objects;

/**
 * Object defining a metric data type. Data type is decided by the valuetype.
 *
 */
public class TypedValue<T> {
    public ValueType type;
    public Object value;


    @SuppressWarnings("PMD.SimplifyBooleanReturns")
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TypedValue t = (TypedValue) o;

        return Objects.equals(this.type, t.type) && Objects.equals(this.value, t.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }

    @Override
    public String toString() {
        // Puts the type's string form in angle brackets before the value, as in "<X>5".
        return "<" + type + ">" + value;
    }
}

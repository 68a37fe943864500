/*
 * Stores attribute values in two public maps, booleans and integers, keyed by IAttributeEnum. A
 * getter returns the stored value only when the key is present and throws IllegalStateException
 * otherwise. Only booleans have a setter here.
 */
package com.amazon.minerva.identifiers.schemaid.attribute.attributes;

import java.util.HashMap;

public class VersionedAttributes {
    public final HashMap<IAttributeEnum, Boolean> booleanValues = new HashMap<>();
    public final HashMap<IAttributeEnum, Integer> integerValues = new HashMap<>();

    public final Boolean getBooleanAttribute(IAttributeEnum key) {
        // This tests containsKey rather than checking the result for null, so a key stored with a
        // null value returns null instead of throwing.
        if (this.booleanValues.containsKey(key)) {
            return this.booleanValues.get(key);
        }
        throw new IllegalStateException("Unexpected value: " + key);
    }

    public final Integer getIntegerAttribute(IAttributeEnum key) {
        if (this.integerValues.containsKey(key)) {
            return this.integerValues.get(key);
        }
        throw new IllegalStateException("Unexpected value: " + key);
    }

    public final void setBooleanAttribute(IAttributeEnum key, Boolean value) {
        this.booleanValues.put(key, value);
    }
}

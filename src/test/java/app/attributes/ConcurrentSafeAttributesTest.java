/*
 * Exercises ConcurrentSafeAttributes with String keys: computeIfAbsent keeps the first value
 * stored, getOrNull gives null for a missing key, and get throws IllegalStateException with a
 * message naming the key.
 */
package app.attributes;

import static org.junit.Assert.*;

import io.ktor.util.AttributeKey;

import org.junit.Test;

public class ConcurrentSafeAttributesTest {
    @Test
    public void j42_firstStoredValueWinsAndAMissingKeyThrows() {
        ConcurrentSafeAttributes attributes = new ConcurrentSafeAttributes();
        AttributeKey<String> key = new AttributeKey<>("token");

        assertEquals("first", attributes.computeIfAbsent(key, () -> "first"));
        // The second supplier's "second" is discarded, because the key already holds "first".
        assertEquals("first", attributes.computeIfAbsent(key, () -> "second"));
        assertNull(attributes.getOrNull(new AttributeKey<String>("other")));
        assertEquals("No instance for key AttributeKey: other",
                assertThrows(IllegalStateException.class, () -> attributes.get(new AttributeKey<String>("other"))).getMessage());
    }
}

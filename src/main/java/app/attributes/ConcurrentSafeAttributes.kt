/*
 * Holds typed attribute values in one concurrent map, creating missing entries lazily and casting
 * reads back to each key's type.
 */
package app.attributes

import io.ktor.util.AttributeKey
import java.util.concurrent.ConcurrentHashMap

class ConcurrentSafeAttributes {
    @JvmField
    val map: ConcurrentHashMap<AttributeKey<*>, Any> = ConcurrentHashMap()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T {
        val value = map[key]
        if (value != null) {
            return value as T
        }

        val newValue = block()
        // Two threads may both run block for one key; putIfAbsent keeps whichever value landed
        // first, and both callers return that value.
        return (map.putIfAbsent(key, newValue) ?: newValue) as T
    }

    /**
     * Throws instead of returning null when the key has no value.
     */
    fun <T : Any> get(key: AttributeKey<T>): T {
        return getOrNull(key) ?: throw IllegalStateException("No instance for key $key")
    }

    fun mutableMap(): MutableMap<AttributeKey<*>, Any> = map

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrNull(key: AttributeKey<T>): T? =
            mutableMap()[key] as T?

    fun <T : Any> put(key: AttributeKey<T>, value: T) {
        mutableMap()[key] = value
    }
}

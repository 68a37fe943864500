package app.attributes

import java.util.concurrent.ConcurrentHashMap

class ConcurrentSafeAttributes {
    @JvmField
    val a: ConcurrentHashMap<a_2<*>, Any> = ConcurrentHashMap()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> computeIfAbsent(key: a_2<T>, block: () -> T): T {
        val value = a[key]
        if (value != null) {
            return value as T
        }

        // Two threads may both run block. putIfAbsent keeps whichever value was stored first, so
        // every caller gets that one and the other result is dropped.
        val newValue = block()
        return (a.putIfAbsent(key, newValue) ?: newValue) as T
    }

    /**
     * Throws instead of returning null when nothing is stored for key.
     */
    fun <T : Any> b(key: a_2<T>): T {
        return d(key) ?: throw IllegalStateException("No instance for key $key")
    }

    fun c(): MutableMap<a_2<*>, Any> = a

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> d(key: a_2<T>): T? =
            c()[key] as T?

    fun <T : Any> e(key: a_2<T>, value: T) {
        c()[key] = value
    }
}

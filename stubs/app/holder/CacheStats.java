// Stand-in for the image pipeline's memory-cache statistics.
package app.holder;

/**
 * The statistics a cache listener is built with.
 */
public final class CacheStats {
}

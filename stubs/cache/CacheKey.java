// Stand-in for Fresco's CacheKey: the key of a cached image.
package cache;

public interface CacheKey {
}

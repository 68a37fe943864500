// Stand-in for Fresco's SimpleCacheKey: a key made from a text id.
package cache;

public final class SimpleKey implements CacheKey {
    public final String id;

    public SimpleKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SimpleKey && id.equals(((SimpleKey) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}

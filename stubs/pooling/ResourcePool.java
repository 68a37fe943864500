// Stand-in for Fresco's Pool: hands out values of at least a size and takes them back.
package pooling;

public interface ResourcePool {
    Object get(int size);

    void release(Object value);
}

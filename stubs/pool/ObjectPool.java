// Stand-in for Fresco's bitmap Pool as the code implements it: get a bitmap of at least a size,
// release it.
package pool;

public interface ObjectPool {
    Object get(int size);

    void releaseBitmap(Object bitmap);
}

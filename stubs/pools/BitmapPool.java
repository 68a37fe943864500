// Stand-in for Fresco's BitmapPool: a pool of bitmaps.
package pools;

import pooling.ResourcePool;

public interface BitmapPool extends ResourcePool {
}

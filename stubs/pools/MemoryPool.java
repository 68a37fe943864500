// Stand-in for Fresco's MemoryChunkPool: a pool of native memory chunks.
package pools;

public interface MemoryPool {
}

// Stand-in for a byte source: skip up to n bytes (how many were skipped), read one (-1 at the end).
package io;

public interface BufferedSource {
    long skip(long count);

    int read();
}

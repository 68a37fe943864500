// Stand-in for ion-java's BufferConfiguration handler interfaces, with the short method names the
// code implements (a = the oversized-value handler).
package com.amazon.ion;

public abstract class BufferConfiguration {
    public interface OversizedValueHandler {
        void a();
    }

    public interface DataHandler {
    }
}

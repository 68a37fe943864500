// Stand-in for ion-java's IonBufferConfiguration handler interface, with the short method name the
// code implements (b = the oversized-symbol-table handler).
package com.amazon.ion;

public final class IonBufferConfiguration extends BufferConfiguration {
    public interface OversizedSymbolTableHandler {
        void b();
    }
}

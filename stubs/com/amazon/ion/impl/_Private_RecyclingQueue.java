// Stand-in for ion-java's recycling queue; the code names only its element-factory interface.
package com.amazon.ion.impl;

public final class _Private_RecyclingQueue {
    public interface ElementFactory {
    }
}

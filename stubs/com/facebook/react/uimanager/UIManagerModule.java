// Stand-in for React Native's UIManagerModule (the Paper UI manager): keeps the node sizes set on
// it and runs the UI blocks queued on it when the batch is dispatched.
package com.facebook.react.uimanager;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import com.facebook.react.bridge.NativeModule;

public class UIManagerModule implements NativeModule {
    public final SparseArray<int[]> nodeSizes = new SparseArray<>();
    public final List<UIBlock> uiBlocks = new ArrayList<>();
    public final NativeViewHierarchyManager nativeViewHierarchyManager = new NativeViewHierarchyManager();

    @Override
    public String getName() {
        return "UIManager";
    }

    public void updateNodeSize(int nodeViewTag, int newWidth, int newHeight) {
        // This stub only records the size. React Native sets it as the shadow node's style width
        // and height.
        nodeSizes.put(nodeViewTag, new int[]{newWidth, newHeight});
    }

    public void addUIBlock(UIBlock block) {
        uiBlocks.add(block);
    }

    /** Runs the queued UI blocks, in order. */
    public void dispatchViewUpdates() {
        List<UIBlock> blocks = new ArrayList<>(uiBlocks);
        uiBlocks.clear();
        for (UIBlock block : blocks) {
            // This stub runs each block at once on the calling thread. React Native runs UI blocks
            // on the UI thread.
            block.execute(nativeViewHierarchyManager);
        }
    }
}

// Stand-in for React Native's LayoutShadowNode under its shrunk name: a shadow node with its React
// tag; onBeforeLayout does nothing in the base class.
package com.facebook.react.uimanager;

public class k_2 {
    private int reactTag;

    public int getReactTag() {
        return reactTag;
    }

    public void setReactTag(int reactTag) {
        this.reactTag = reactTag;
    }

    public void onBeforeLayout(t_2 nativeViewHierarchyOptimizer) {
    }
}

/*
 * Hooks into React Native's layout pass. The base class first does its own before-layout work,
 * then a UiBlockTask with kind 1 and this hook is queued on the UIManagerModule.
 */
package app.navigation.screens;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutBeforeHook extends com.facebook.react.uimanager.k_2 {
    public final ReactContext reactContext;

    public LayoutBeforeHook(ReactContext reactContext) {
        Intrinsics.checkNotNullParameter(reactContext, "context");
        this.reactContext = reactContext;
    }

    @Override
    public final void onBeforeLayout(com.facebook.react.uimanager.t_2 nativeViewHierarchyOptimizer) {
        Intrinsics.checkNotNullParameter(nativeViewHierarchyOptimizer, "nativeViewHierarchyOptimizer");
        super.onBeforeLayout(nativeViewHierarchyOptimizer);
        // When the context has no UI manager module, nothing is queued and layout goes on without
        // the block.
        UIManagerModule uiManager = this.reactContext.getNativeModule(UIManagerModule.class);
        if (uiManager != null) {
            uiManager.addUIBlock(new UiBlockTask(1, this));
        }
    }
}

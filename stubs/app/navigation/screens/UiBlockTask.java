// Stand-in for React Native's UI block that lays a view out again.
package app.navigation.screens;

import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;

/**
 * Queued by a layout hook before a layout pass: when the UI manager runs it, the native view of the
 * hook's shadow node is laid out again.
 */
public final class UiBlockTask implements UIBlock {
    public final LayoutBeforeHook hook;

    public UiBlockTask(int kind, LayoutBeforeHook hook) {
        this.hook = hook;
    }

    @Override
    public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
        nativeViewHierarchyManager.resolveView(hook.getReactTag()).requestLayout();
    }
}

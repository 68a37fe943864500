/*
 * A guarded task that sets a screen view's layout node to a fixed width and height in
 * UIManagerModule. Exceptions thrown during runGuarded go to the exception handler given to
 * GuardedRunnable.
 */
package app.navigation.screens;

import com.facebook.react.bridge.GuardedRunnable;
import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

public final class ScreenSizeUpdate extends GuardedRunnable {
    public final ReactContext context;
    public final int height;
    public final ScreenView screen;
    public final int width;

    public ScreenSizeUpdate(ReactContext reactContext, ScreenView screen, int width, int height, JSExceptionHandler exceptionHandler) {
        super(exceptionHandler);
        this.context = reactContext;
        this.screen = screen;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void runGuarded() {
        UIManagerModule uiManager = this.context.getNativeModule(UIManagerModule.class);
        // When the context has no UIManagerModule, the size update is dropped without error.
        if (uiManager != null) {
            uiManager.updateNodeSize(this.screen.getId(), this.width, this.height);
        }
    }
}

// Stand-in for React Native's translucent status-bar insets listener: the default insets with the
// top system-window inset set to 0.
package insets;

import android.view.View;
import android.view.WindowInsets;

public final class DecorInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsets defaults = view.onApplyWindowInsets(insets);
        return defaults.replaceSystemWindowInsets(defaults.getSystemWindowInsetLeft(), 0,
                defaults.getSystemWindowInsetRight(), defaults.getSystemWindowInsetBottom());
    }
}

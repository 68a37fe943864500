// Stand-in for React Native screens' native screen view.
package app.navigation.screens;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The native view of one screen; its id is the React tag its size is reported under.
 */
public class ScreenView extends FrameLayout {
    public ScreenView(Context context) {
        super(context);
    }
}

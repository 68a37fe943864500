// Stand-in for React Native screens' screen controller.
package app.navigation.screens;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls one screen: keeps its lifecycle events in a list and its transition progress (nothing
 * goes to JavaScript). An appear event is kept only once until the matching disappear event, and
 * the other way round; progress is clamped to [0, 1].
 */
public class ScreenController {
    public final List<ScreenLifecycleEvent> dispatchedEvents = new ArrayList<>();
    public float transitionProgress = -1f;
    private boolean canDispatchWillAppear = true;
    private boolean canDispatchAppear = true;

    public void dispatchLifecycleEvent(ScreenLifecycleEvent event, ScreenController screen) {
        boolean allowed;
        switch (event) {
            case WILL_APPEAR:
                allowed = screen.canDispatchWillAppear;
                screen.canDispatchWillAppear = false;
                break;
            case DID_APPEAR:
                allowed = screen.canDispatchAppear;
                screen.canDispatchAppear = false;
                break;
            case WILL_DISAPPEAR:
                allowed = !screen.canDispatchWillAppear;
                screen.canDispatchWillAppear = true;
                break;
            default:
                allowed = !screen.canDispatchAppear;
                screen.canDispatchAppear = true;
                break;
        }
        if (allowed) {
            screen.dispatchedEvents.add(event);
        }
    }

    /**
     * The closing flag is ignored and no progress event is sent, whereas react-native-screens
     * sends both with the clamped progress.
     */
    public void dispatchTransitionProgress(float progress, boolean closing) {
        float clamped = Math.max(0f, Math.min(1f, progress));
        if (clamped != transitionProgress) {
            transitionProgress = clamped;
        }
    }
}

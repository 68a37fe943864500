// Stand-in for a React Native screens view that takes focus.
package app.navigation.screens;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import events.FocusChangeEvent;

/**
 * A view that takes focus when clicked and reports focus changes to JavaScript as events of its
 * surface; the events sent are kept.
 */
public class FocusableView extends FrameLayout {
    public int surfaceId;
    public final List<FocusChangeEvent> dispatchedEvents = new ArrayList<>();

    public FocusableView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(new ClickDispatcher(this, 2));
        setOnFocusChangeListener(new FocusChangeDispatcher(this));
    }

    public static void handleClick(FocusableView view) {
        view.requestFocus();
    }

    /**
     * The event is only added to the list and never reaches JavaScript; React Native screens sends
     * it through the event dispatcher.
     */
    public void dispatchEvent(FocusChangeEvent event) {
        dispatchedEvents.add(event);
    }
}

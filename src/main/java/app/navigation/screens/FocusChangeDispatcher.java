/*
 * Turns focus changes on a FocusableView into FocusChangeEvent objects, tagged with its surface id
 * and view id, and dispatches them through that same view.
 */
package app.navigation.screens;

import android.view.View;

import events.FocusChangeEvent;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final FocusableView focusView;

    public FocusChangeDispatcher(FocusableView focusView) {
        this.focusView = focusView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        FocusableView view = this.focusView;
        Intrinsics.checkNotNullParameter(view, "this$0");
        int surfaceId = view.surfaceId;
        // Gaining focus sends code 10 and losing focus sends code 8; the code is the only
        // difference between the two events.
        view.dispatchEvent(hasFocus
                ? new FocusChangeEvent(surfaceId, view.getId(), 10)
                : new FocusChangeEvent(surfaceId, view.getId(), 8));
    }
}

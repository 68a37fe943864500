/*
 * Sends a click to one of three owner views chosen by kind: 0 goes to a ClickableFrame, 1 to
 * LayoutHelper.onClicked, and any other value to FocusableView.handleClick. The owner is cast only
 * when a click arrives, so kind and owner type must match at construction or that click throws
 * ClassCastException.
 */
package app.navigation.screens;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final ViewGroup owner;

    public ClickDispatcher(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.owner = viewGroup;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                ClickableFrame owner = (ClickableFrame) this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                View.OnClickListener listener = owner.clickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
                // The click is recorded whether or not a listener is set, and only after any
                // listener has run.
                owner.clickTracker.recordClick();
                return;
            }
            case 1:
                LayoutHelper.onClicked((LayoutHelper) this.owner);
                return;
            default:
                FocusableView.handleClick((FocusableView) this.owner);
                return;
        }
    }
}

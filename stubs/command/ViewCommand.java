// Stand-in for androidx AccessibilityViewCommand, as the code implements it: the command run on a view.
package command;

import android.view.View;

public interface ViewCommand {
    boolean applySwipeOffset(View view);
}

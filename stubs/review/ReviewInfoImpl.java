// Stand-in for Play in-app review's ReviewInfo implementation: the store's confirmation intent,
// and whether the flow shows nothing.
package review;

import android.app.PendingIntent;

public final class ReviewInfoImpl extends ReviewInfo {
    public final PendingIntent confirmationIntent;
    public final boolean isNoOp;

    public ReviewInfoImpl(PendingIntent confirmationIntent, boolean isNoOp) {
        this.confirmationIntent = confirmationIntent;
        this.isNoOp = isNoOp;
    }

    @Override
    public String toString() {
        return "ReviewInfo{pendingIntent=" + confirmationIntent + ", isNoOp=" + isNoOp + "}";
    }
}

// Stand-in for Play in-app review's manager wrapper: the manager it hands on to and the main
// thread's handler that launch results come back on.
package manager;

import android.os.Handler;
import android.os.Looper;

import review.PlayCoreReviewManager;
import review.ReviewManager;

public final class ReviewManagerHolder implements ReviewManager {
    public final PlayCoreReviewManager delegate;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManagerHolder(PlayCoreReviewManager delegate) {
        this.delegate = delegate;
    }
}

// Stand-in for Play in-app review's request callback: turns the service's answer into the
// ReviewInfo that completes the request task.
package review;

import android.app.PendingIntent;
import android.os.Bundle;

import tasks.TaskSource;

public final class RequestReviewFlowTask {
    public final PlayCoreReviewManager manager;
    private final TaskSource source;

    public RequestReviewFlowTask(PlayCoreReviewManager manager, TaskSource source, TaskSource unbindSource) {
        this.manager = manager;
        this.source = source;
    }

    public void onGetLaunchReviewFlowInfo(Bundle info) {
        source.trySetResult(new ReviewInfoImpl(
                (PendingIntent) info.getParcelable("confirmation_intent"), info.getBoolean("is_review_no_op")));
    }
}

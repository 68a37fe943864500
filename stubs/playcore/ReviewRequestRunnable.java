// Stand-in for Play Core's review-flow request: asks the review service for the flow of the
// manager's package; a failure fails the request task.
package playcore;

import review.RequestReviewFlowTask;

import tasks.TaskSource;

public final class ReviewRequestRunnable implements Runnable {
    private final ReviewService service;
    private final TaskSource source;
    private final RequestReviewFlowTask callback;

    public ReviewRequestRunnable(ReviewService service, TaskSource source, TaskSource unbindSource,
            RequestReviewFlowTask callback) {
        this.service = service;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            service.requestInAppReview(callback.manager.packageName, callback);
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
    }
}

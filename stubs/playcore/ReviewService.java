// Stand-in for the app store's in-app review service, as Play Core reaches it (an app-store
// service that can't be had here). It answers a review-flow request for the asking package with
// a confirmation intent that opens the store's page for that package. Requests run on the main
// thread's handler.
package playcore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import review.RequestReviewFlowTask;

public final class ReviewService {
    public static final String STORE_PACKAGE = "com.android.vending";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewService(Context context) {
        this.context = context;
    }

    public Handler getHandler() {
        return handler;
    }

    void requestInAppReview(String packageName, RequestReviewFlowTask callback) {
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .setPackage(STORE_PACKAGE);
        Bundle info = new Bundle();
        info.putParcelable("confirmation_intent",
                PendingIntent.getActivity(context, 0, page, PendingIntent.FLAG_IMMUTABLE));
        info.putBoolean("is_review_no_op", false);
        callback.onGetLaunchReviewFlowInfo(info);
    }
}

// Stand-in for Play in-app review's manager: the asking package, and the store's review service,
// which is there only when the store app (ReviewService.STORE_PACKAGE) is installed.
package review;

import android.content.Context;
import android.content.pm.PackageManager;

import playcore.Logger;
import playcore.ReviewService;

public final class PlayCoreReviewManager {
    public static final Logger logger = new Logger("PlayCoreReviewManager");

    public final String packageName;
    public final ReviewService service;

    public PlayCoreReviewManager(Context context) {
        this.packageName = context.getPackageName();
        this.service = storeInstalled(context) ? new ReviewService(context) : null;
    }

    private static boolean storeInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ReviewService.STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

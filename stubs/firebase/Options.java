// Stand-in for Firebase's FirebaseOptions under the invented name FirebaseInitializer uses: the
// options read from the string resource google_app_id (required).
package firebase;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseOptions;

public final class Options extends FirebaseOptions {
    private Options(String applicationId) {
        super(applicationId);
    }

    public static Options fromResource(Context context) {
        String applicationId = readString(context, "google_app_id");
        if (TextUtils.isEmpty(applicationId)) {
            return null;
        }
        return new Options(applicationId);
    }
}

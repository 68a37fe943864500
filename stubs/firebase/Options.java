// Stand-in for Firebase's FirebaseOptions under the invented name FirebaseInitializer uses: the
// options read from the string resources google_app_id (required), google_api_key,
// gcm_defaultSenderId and project_id.
package firebase;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseOptions;

public final class Options extends FirebaseOptions {
    private Options(String applicationId, String apiKey, String gcmSenderId, String projectId) {
        super(applicationId, apiKey, gcmSenderId, projectId);
    }

    public static Options fromResource(Context context) {
        String applicationId = readString(context, "google_app_id");
        if (TextUtils.isEmpty(applicationId)) {
            return null;
        }
        return new Options(applicationId, readString(context, "google_api_key"),
                readString(context, "gcm_defaultSenderId"), readString(context, "project_id"));
    }
}

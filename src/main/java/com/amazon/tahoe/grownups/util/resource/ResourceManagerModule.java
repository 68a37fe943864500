package com.amazon.tahoe.grownups.util.resource;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.amazon.tahoe.grownups.ResourceManagerModuleSpec;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.model.ReactModuleInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Module to interact with the device resource manager.
 * Able to save and share images and to share text.
 */
public final class ResourceManagerModule extends ResourceManagerModuleSpec {

    public static final String TAG = "ResourceManagerModule";
    /**
     * JPEG at quality 100 keeps the most detail, at the cost of the largest file.
     */
    private static final int BITMAP_COMPRESS_QUALITY = 100;

    private final ReactApplicationContext reactContext;
    private final CoroutineScope applicationCoroutineScope;

    public static final Companion Companion = new Companion();

    /**
     * Name and class name are both TAG, so they stay equal to what getName() returns.
     */
    public static final ReactModuleInfo MODULE_INFO =
            new ReactModuleInfo(TAG, TAG, false, false, false, false);

    public ResourceManagerModule(
            ReactApplicationContext reactContext,
            CoroutineScope applicationCoroutineScope
    ) {
        super(reactContext);
        this.reactContext = reactContext;
        this.applicationCoroutineScope = applicationCoroutineScope;
    }

    @Override
    public String getName() {
        return TAG;
    }

    public final ReactApplicationContext getReactContext() {
        return this.reactContext;
    }

    /**
     * Downloads resources from base64
     * @param name name to save the file under
     * @param resource file resource in base64 string
     * @param promise promise to respond when file download completes
     */
    @ReactMethod
    @Override
    public void downloadResource(
        String name,
        String resource,
        Promise promise
    ) {
        // The work runs in applicationCoroutineScope after this call returns; the promise is
        // settled from the coroutine, not here.
        BuildersKt.launch(
                applicationCoroutineScope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new ResourceManagerModule$downloadResource$1(
                        resource,
                        this,
                        promise,
                        name,
                        null)
        );
    }

    /**
     * Saves a base64 encoded image to the device's image collection
     * @param context context provided by activity
     * @param imageEncoded image to download in base64
     * @param imageName image name
     * @param mimeType the resource's own type; the saved bytes and their MIME_TYPE are JPEG
     * @return true once the image has been handled
     */
    final boolean downloadImageFromBase64(
            Context context,
            String imageEncoded,
            String imageName,
            String mimeType
    ) {
        try {
            // Malformed base64 makes Base64.decode throw IllegalArgumentException, which the
            // IOException handler below does not catch.
            final byte[] imageData = Base64.decode(imageEncoded, Base64.DEFAULT);
            // imageEncoded must hold a decodable image: decodeByteArray returns null otherwise,
            // and bitmap is used below without a check.
            final Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            // IS_PENDING 1 hides the new entry from other apps until the bytes are written and the
            // flag is set back to 0. The column exists from Android 10 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
            }

            // VOLUME_EXTERNAL_PRIMARY exists from Android 10 (Q); older releases use the fixed
            // external content URI.
            final Uri collection =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            // The bytes are always JPEG-encoded, as the entry's MIME_TYPE column says.
            final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

            final Uri uri = context.getContentResolver().insert(collection, values);
            // insert returns null when the provider refuses the row; nothing is written then and
            // the method still returns true.
            if (uri != null) {
                // The stream is closed before the pending flag is cleared, so the entry becomes
                // visible only once fully written.
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                    if (outputStream != null) {
                        bitmap.compress(format, BITMAP_COMPRESS_QUALITY, outputStream);
                    }
                }

                // Clearing drops name and type so the update changes only IS_PENDING.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    context.getContentResolver().update(uri, values, null, null);
                }
            }

            return true;
        } catch (IOException e) {
            // The IOException leaves unwrapped and reaches the calling coroutine.
            throw rethrow(e);
        }
    }

    /**
     * Shares a base64 encoded image, or the resource as text when it is not base64 encoded
     * @param promptTitleResource prompt title
     * @param resource resource to share
     * @param promise promise to respond when sharing has been started
     */
    @ReactMethod
    @Override
    public void shareResource(
        String promptTitleResource,
        String resource,
        Promise promise
    ) {
        BuildersKt.launch(
                applicationCoroutineScope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new ResourceManagerModule$shareResource$1(
                        resource,
                        this,
                        promise,
                        promptTitleResource,
                        null)
        );
    }


    /**
     * Shares a base64 encoded image through the system chooser
     * @param context context provided by activity
     * @param imageEncoded image to share in base64
     * @param metadata image content type, the part after "/" is used as the file extension
     * @param promptTitle prompt title
     */
    final void shareImageFromBase64(
            Context context,
            String imageEncoded,
            String metadata,
            String promptTitle
    ) {
        try {
            final byte[] imageData = Base64.decode(imageEncoded, Base64.DEFAULT);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

            // A limit of -1 keeps trailing empty parts
            final String[] metadataArray = metadata.split("/", -1);
            // metadata must contain a "/", or index 1 is out of bounds. Example: "data:image/png"
            // gives "png" and the file shared_image.png.
            final String mimeType = metadataArray[1];

            // The fixed file name means each share overwrites the previously cached image.
            File cachePath = new File(context.getCacheDir(), "shared_image." + mimeType);

            // The file is closed before its URI is handed out, so the receiving app reads complete
            // data.
            try (FileOutputStream fileOutputStream = new FileOutputStream(cachePath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, BITMAP_COMPRESS_QUALITY, fileOutputStream);
                fileOutputStream.flush();
            }

            Uri photoURI = FileProvider.getUriForFile(
                    context, context.getPackageName() + ".fileprovider", cachePath);

            final Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            // The type is image/jpeg because the bytes were JPEG-compressed, whatever extension
            // the file name carries.
            share.setType("image/jpeg");
            // Without this grant the chosen app cannot open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Callers pass the current activity; starting an activity from a non-activity context
            // would need FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(Intent.createChooser(share, promptTitle));
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    /**
     * Shares Text
     * @param context context provided by activity
     * @param body body to share
     * @param promptTitle prompt title
     */
    final void shareText(Context context, String body, String promptTitle) {
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        sendIntent.setType("text/plain");

        context.startActivity(Intent.createChooser(sendIntent, promptTitle));
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception is thrown unchanged; the return type
        // only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {}
    }

    public interface Factory {}
}

/*
 * Tests the module that takes an image data URL or plain text from JavaScript and either saves the
 * image to the shared image collection or offers it through a share chooser. Saving inserts a
 * MediaStore image row marked pending, writes JPEG bytes into it and then updates the row to clear
 * the pending flag; Robolectric's content resolver records the insert and update, and a registered
 * output stream captures the bytes. Sharing writes the image to the activity's cache directory and
 * passes a FileProvider content URI with a read grant, while other text is sent as plain text.
 * Both paths use the activity that onHostResume made current.
 */
package com.amazon.tahoe.grownups.util.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.amazon.tahoe.grownups.AppHarness;
import com.amazon.tahoe.grownups.KeptPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerModuleTest {
    /** A 1x1 PNG as JavaScript sends it. */
    private static final String IMAGE = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    /**
     * Each call fetches a module from the harness for that test.
     */
    private static ResourceManagerModule module() {
        return AppHarness.module("ResourceManagerModule");
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void downloadSavesTheImageAsAPendingThenPublishedJpeg() throws Exception {
        ResourceManagerModule module = module();
        Activity activity = activity();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());

        KeptPromise withoutActivity = new KeptPromise();
        // No activity is current yet, so the download settles with no value and writes no row.
        module.downloadResource("photo.jpg", IMAGE, withoutActivity);
        assertTrue(withoutActivity.await().settled);
        assertNull(withoutActivity.value);
        assertTrue(resolver.getInsertStatements().isEmpty());

        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        // Robolectric numbers a new resolver's rows from 1.
        Uri row = ContentUris.withAppendedId(images, 1);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The first inserted row gets id 1, so registering a stream for it captures the bytes the
        // module writes.
        resolver.registerOutputStream(row, written);
        AppHarness.reactContext().onHostResume(activity);
        KeptPromise promise = new KeptPromise();
        module.downloadResource("photo.jpg", IMAGE, promise);
        assertEquals(true, promise.await().value);

        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues inserted = inserts.get(0).getContentValues();
        assertEquals(images, inserts.get(0).getUri());
        assertEquals("photo.jpg", inserted.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("image/jpeg", inserted.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The row starts pending, so it stays hidden until the update below publishes it.
        assertEquals(1, (int) inserted.getAsInteger(MediaStore.Images.Media.IS_PENDING));
        byte[] jpeg = written.toByteArray();
        // The PNG input comes out as JPEG: the bytes begin with the JPEG start-of-image marker
        // 0xFF 0xD8.
        assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        // The first update targets the inserted row and clears the pending flag.
        ShadowContentResolver.UpdateStatement published = resolver.getUpdateStatements().get(0);
        assertEquals(row, published.getUri());
        assertEquals(0, (int) published.getContentValues().getAsInteger(MediaStore.Images.Media.IS_PENDING));
    }

    @Test
    public void downloadAndShareRejectDataThatIsNotAnImage() throws Exception {
        ResourceManagerModule module = module();
        AppHarness.reactContext().onHostResume(activity());

        KeptPromise download = new KeptPromise();
        // The payload is base64 but not an image, so the download is rejected.
        module.downloadResource("photo.jpg", "data:image/png;base64,bm90IGFuIGltYWdl", download);
        assertNotNull(download.await().error);

        KeptPromise share = new KeptPromise();
        // The text after the comma is not valid base64, so the rejection carries an
        // IllegalArgumentException.
        module.shareResource("Share photo", "data:image/png;base64,not base64!", share);
        assertTrue(share.await().error instanceof IllegalArgumentException);
    }

    @Test
    public void shareSendsImagesThroughTheFileProviderAndOtherTextAsText() throws Exception {
        ResourceManagerModule module = module();
        Activity activity = activity();
        AppHarness.reactContext().onHostResume(activity);

        KeptPromise image = new KeptPromise();
        module.shareResource("Share photo", IMAGE, image);
        assertEquals(true, image.await().value);
        // The image is written to the cache directory as shared_image.png before it is shared.
        File cached = new File(activity.getCacheDir(), "shared_image.png");
        assertTrue(cached.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share photo", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is reached through the app's FileProvider authority under the "shared" path.
        assertEquals("content://com.amazon.tahoe.grownups.fileprovider/shared/shared_image.png", stream.toString());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        KeptPromise text = new KeptPromise();
        // Text that is not a data URL is shared as plain text.
        module.shareResource("Share link", "https://example.com/a", text);
        assertEquals(true, text.await().value);
        Intent textSend = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", textSend.getType());
        assertEquals("https://example.com/a", textSend.getStringExtra(Intent.EXTRA_TEXT));
    }
}

// Stand-in for Fresco's EncodedImage: encoded image bytes (a shared reference to a byte array)
// and what parsing their header tells: format, size, rotation and EXIF orientation.
package imaging;

import android.graphics.BitmapFactory;

import formats.DefaultFormats;
import formats.PictureFormat;
import refs.SharedRef;

public final class EncodedData {
    public final SharedRef bytesRef;
    public PictureFormat format;
    public int width = -1;
    public int height = -1;
    public int rotation;
    public int orientation;

    public EncodedData(SharedRef bytesRef) {
        this.bytesRef = bytesRef;
    }

    /** Reads the format and size from the bytes, once. */
    public void ensureParsed() {
        if (format != null) {
            return;
        }
        byte[] bytes = (byte[]) bytesRef.get();
        format = formatOf(bytes);
        if (format == DefaultFormats.GIF) {
            if (bytes.length >= 10) {
                width = (bytes[6] & 0xff) | (bytes[7] & 0xff) << 8;
                height = (bytes[8] & 0xff) | (bytes[9] & 0xff) << 8;
            }
        } else if (format != PictureFormat.UNKNOWN) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            width = options.outWidth;
            height = options.outHeight;
        }
    }

    /**
     * Other formats, such as static WebP, BMP, ICO and HEIF, come out UNKNOWN here, though
     * Fresco's checker recognizes them.
     */
    private static PictureFormat formatOf(byte[] bytes) {
        if (startsWith(bytes, 0, 0xff, 0xd8, 0xff)) {
            return DefaultFormats.JPEG;
        }
        if (startsWith(bytes, 0, 0x89, 'P', 'N', 'G')) {
            return DefaultFormats.PNG;
        }
        if (startsWith(bytes, 0, 'G', 'I', 'F', '8')) {
            return DefaultFormats.GIF;
        }
        // A WebP with the extended header and its animation flag set.
        if (startsWith(bytes, 0, 'R', 'I', 'F', 'F') && startsWith(bytes, 8, 'W', 'E', 'B', 'P', 'V', 'P', '8', 'X')
                && bytes.length > 20 && (bytes[20] & 0x02) != 0) {
            return DefaultFormats.ANIMATED_WEBP;
        }
        return PictureFormat.UNKNOWN;
    }

    private static boolean startsWith(byte[] bytes, int offset, int... prefix) {
        if (bytes.length < offset + prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if ((bytes[offset + i] & 0xff) != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    public void close() {
        SharedRef.closeSafely(bytesRef);
    }

    public static boolean isValid(EncodedData data) {
        return data != null && data.bytesRef.isValid();
    }

    public static EncodedData cloneOrNull(EncodedData data) {
        if (data == null) {
            return null;
        }
        SharedRef ref = SharedRef.cloneOrNull(data.bytesRef);
        if (ref == null) {
            return null;
        }
        EncodedData copy = new EncodedData(ref);
        copy.format = data.format;
        copy.width = data.width;
        copy.height = data.height;
        copy.rotation = data.rotation;
        copy.orientation = data.orientation;
        return copy;
    }

    public static void closeSafely(EncodedData data) {
        if (data != null) {
            data.close();
        }
    }
}

// Stand-in for Fresco's PlatformDecoder: decodes the encoded bytes (the first length bytes, or
// all when length is negative) with the platform's BitmapFactory; null when they don't decode.
package platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import imaging.EncodedData;
import refs.SharedRef;

public class PlatformDecoder {
    /**
     * The colorSpace argument is ignored and the bitmap gets no pool, unlike Fresco's decoders.
     */
    public SharedRef decode(EncodedData data, Bitmap.Config config, int length, Object colorSpace) {
        byte[] bytes = (byte[]) data.bytesRef.get();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, length < 0 ? bytes.length : Math.min(length, bytes.length), options);
        return bitmap == null ? null : new SharedRef(bitmap);
    }
}

// Stand-in for Fresco's CloseableStaticBitmap: a decoded bitmap (its own clone of the reference)
// and extras from the allowed set.
package imaging;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import refs.SharedRef;

public final class StaticBitmapImage implements DecodedImage {
    public static int version = 1;
    public static Set<String> allowedExtras = Set.of("is_rounded");

    public final SharedRef bitmapRef;
    public final Map<String, Object> extras = new HashMap<>();

    /**
     * Drops quality, rotation and orientation, which Fresco's static bitmap keeps and reports.
     */
    public StaticBitmapImage(SharedRef bitmapRef, ImageQuality quality, int rotation, int orientation) {
        this.bitmapRef = bitmapRef.cloneOrNull();
    }
}

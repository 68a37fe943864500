// Stand-in for Fresco's ImageDecodeOptions: the bitmap config to decode into.
package options;

import android.graphics.Bitmap;

public final class DecodeOptions {
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
}

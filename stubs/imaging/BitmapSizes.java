// Stand-in for Fresco's BitmapUtil: bytes per pixel of a config, bytes of a bitmap.
package imaging;

import android.graphics.Bitmap;

public final class BitmapSizes {
    private BitmapSizes() {
    }

    public static int bytesPerPixel(Bitmap.Config config) {
        switch (config) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                return 8;
            default:
                return 4;
        }
    }

    public static int sizeInBytes(int width, int height, Bitmap.Config config) {
        return width * height * bytesPerPixel(config);
    }
}

// Stand-in for Fresco's DefaultImageFormats.
package formats;

/**
 * Only four formats here; Fresco also defines BMP, ICO, HEIF and static WebP formats.
 */
public final class DefaultFormats {
    public static final PictureFormat JPEG = new PictureFormat("JPEG");
    public static final PictureFormat PNG = new PictureFormat("PNG");
    public static final PictureFormat GIF = new PictureFormat("GIF");
    public static final PictureFormat ANIMATED_WEBP = new PictureFormat("WEBP_ANIMATED");

    private DefaultFormats() {
    }
}

// Stand-in for Fresco's QualityInfo.
package imaging;

public final class ImageQuality {
    public static final ImageQuality FULL = new ImageQuality(Integer.MAX_VALUE, true);

    /**
     * Keeps neither argument; Fresco's quality info reports both back.
     */
    public ImageQuality(int quality, boolean isOfFullQuality) {
    }
}

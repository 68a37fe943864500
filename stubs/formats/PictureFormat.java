// Stand-in for Fresco's ImageFormat: a named image format.
package formats;

public final class PictureFormat {
    public static final PictureFormat UNKNOWN = new PictureFormat("UNKNOWN");

    public final String name;

    /**
     * Keeps no file extension, which Fresco's ImageFormat also takes and reports.
     */
    public PictureFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

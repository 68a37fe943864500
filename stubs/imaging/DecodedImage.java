// Stand-in for Fresco's CloseableImage: a decoded image.
package imaging;

public interface DecodedImage {
}

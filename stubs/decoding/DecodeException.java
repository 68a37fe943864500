// Stand-in for Fresco's DecodeException: a failed decode and the encoded image it was about.
package decoding;

import imaging.EncodedData;

public class DecodeException extends RuntimeException {
    public DecodeException(String message, EncodedData encodedImage) {
        // encodedImage is dropped here. Fresco's DecodeException keeps it for getEncodedImage.
        super(message);
    }
}

// Stand-in for Fresco's ImageDecoder: decodes an encoded image.
package decoding;

import imaging.DecodedImage;
import imaging.EncodedData;
import imaging.ImageQuality;
import options.DecodeOptions;

public interface FormatDecoder {
    DecodedImage decodeImage(EncodedData data, int length, ImageQuality quality, DecodeOptions options);
}

// Stand-in for Fresco's DefaultImageDecoder: decodeStatic decodes any format as one static bitmap.
package impl;

import imaging.DecodedImage;
import imaging.EncodedData;
import imaging.ImageQuality;
import imaging.StaticBitmapImage;
import options.DecodeOptions;
import platform.PlatformDecoder;
import refs.SharedRef;

public final class DefaultDecoder {
    public final Object platformDecoder;

    public DefaultDecoder(PlatformDecoder platformDecoder) {
        this.platformDecoder = platformDecoder;
    }

    public DecodedImage decodeStatic(EncodedData data, DecodeOptions options) {
        SharedRef ref = ((PlatformDecoder) platformDecoder).decode(data, options.bitmapConfig, -1, null);
        if (ref == null) {
            throw new IllegalStateException("the image does not decode");
        }
        // Applies no bitmap transformation from the options, unlike Fresco's decoder.
        try {
            data.ensureParsed();
            return new StaticBitmapImage(ref, ImageQuality.FULL, data.rotation, data.orientation);
        } finally {
            ref.close();
        }
    }
}

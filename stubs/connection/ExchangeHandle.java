// Stand-in for OkHttp's Exchange: the streams of an upgraded connection.
package connection;

import java.io.IOException;

public class ExchangeHandle {
    public StreamPair newStreams() throws IOException {
        return new StreamPair();
    }

    public void complete(boolean requestDone, boolean responseDone, Object failure) {
    }
}

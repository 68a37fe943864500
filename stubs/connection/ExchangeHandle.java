// Stand-in for OkHttp's Exchange: the streams of an upgraded connection, and its completion.
package connection;

import java.io.IOException;

public class ExchangeHandle {
    public boolean completed;
    public Object completionFailure;

    public StreamPair newStreams() throws IOException {
        return new StreamPair();
    }

    public void complete(boolean requestDone, boolean responseDone, Object failure) {
        completed = true;
        completionFailure = failure;
    }
}

// Stand-in for OkHttp's RealWebSocket: the upgrade check against the key it sent, and the
// session's state (its extensions, queued messages, close code, name, whether its reader loop
// runs). It does no socket I/O.
package websocket;

import android.util.Base64;

import java.io.IOException;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;

import connection.ExchangeHandle;
import connection.StreamPair;
import http.HttpResponse;

public class WebSocketSession {
    public final String key;
    public final WebSocketListener listener;
    public DeflateExtensions extensions;
    public final ArrayDeque<Object> messageQueue = new ArrayDeque<>();
    public int closeCode = -1;
    public String name;
    public boolean reading;

    public WebSocketSession(String key, WebSocketListener listener) {
        this.key = key;
        this.listener = listener;
    }

    public void checkUpgrade(HttpResponse response, ExchangeHandle exchange) throws IOException {
        if (response.code != 101) {
            throw new ProtocolException("Expected HTTP 101 response but was '" + response.code + "'");
        }
        String connection = response.header("Connection");
        if (!"Upgrade".equalsIgnoreCase(connection)) {
            throw new ProtocolException("Expected 'Connection' header value 'Upgrade' but was '" + connection + "'");
        }
        String upgrade = response.header("Upgrade");
        if (!"websocket".equalsIgnoreCase(upgrade)) {
            throw new ProtocolException("Expected 'Upgrade' header value 'websocket' but was '" + upgrade + "'");
        }
        String accept = response.header("Sec-WebSocket-Accept");
        String expected;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8));
            expected = Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IOException(e);
        }
        if (!expected.equals(accept)) {
            throw new ProtocolException("Expected 'Sec-WebSocket-Accept' header value '" + expected + "' but was '" + accept + "'");
        }
        if (exchange == null) {
            throw new ProtocolException("Web Socket exchange missing: bad interceptor?");
        }
    }

    /**
     * OkHttp's close also validates the code and queues a close frame; this stub only records the
     * code.
     */
    public synchronized boolean close(int code, String reason) {
        if (closeCode != -1) {
            return false;
        }
        closeCode = code;
        return true;
    }

    /**
     * Empty here; OkHttp's fail cancels the call and tells the listener onFailure.
     */
    public void fail(Exception e, HttpResponse response) {
    }

    public void initStreams(String name, StreamPair streams) {
        this.name = name;
    }

    /**
     * OkHttp reads frames here until the socket closes; this stub only sets the flag.
     */
    public void loopReader() {
        reading = true;
    }
}

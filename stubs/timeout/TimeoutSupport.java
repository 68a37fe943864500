// Stand-in for Ktor's timeout helpers: the socket-timeout exception for a request (the served
// Ktor exception type), and the timeout plugin's logger.
package timeout;

import java.io.IOException;

import client.RequestData;
import io.ktor.client.network.sockets.TimeoutExceptionsKt;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TimeoutSupport {
    public static final Logger LOGGER = LoggerFactory.getLogger("io.ktor.client.plugins.HttpTimeout");

    private TimeoutSupport() {
    }

    public static Throwable socketTimeoutException(RequestData request, IOException cause) {
        TimeoutConfig config = (TimeoutConfig) request.timeoutConfig();
        Object timeout = config == null || config.socketTimeoutMillis == null ? "unknown" : config.socketTimeoutMillis;
        return TimeoutExceptionsKt.SocketTimeoutException("Socket timeout has expired [url=" + request.url + ", socket_timeout=" + timeout + "] ms", cause);
    }
}

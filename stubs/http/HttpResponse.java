// Stand-in for OkHttp's Response: code, headers, the exchange it came through.
package http;

import java.io.Closeable;

import connection.ExchangeHandle;

public final class HttpResponse implements Closeable {
    public final int code;
    public final HeaderList headers;
    public final ExchangeHandle exchange;

    public HttpResponse(int code, HeaderList headers, ExchangeHandle exchange) {
        this.code = code;
        this.headers = headers;
        this.exchange = exchange;
    }

    /** The last value of a header, case-insensitively, or null. */
    public String header(String name) {
        String value = null;
        for (int i = 0; i < headers.size(); i++) {
            if (headers.name(i).equalsIgnoreCase(name)) {
                value = headers.value(i);
            }
        }
        return value;
    }

    /**
     * Does nothing here; OkHttp's Response.close closes the body and throws when there is none.
     */
    @Override
    public void close() {
    }
}

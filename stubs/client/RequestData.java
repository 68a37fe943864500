// Stand-in for Ktor's HttpRequestData: the request's URL and its timeout settings (null when the
// timeout plugin is not installed).
package client;

import timeout.TimeoutConfig;

public final class RequestData {
    public final Object url;
    private final TimeoutConfig timeoutConfig;

    /**
     * Only the URL and the timeout settings are kept, unlike Ktor's HttpRequestData, which also
     * holds the method, headers, body and attributes.
     */
    public RequestData(Object url, TimeoutConfig timeoutConfig) {
        this.url = url;
        this.timeoutConfig = timeoutConfig;
    }

    public Object timeoutConfig() {
        return timeoutConfig;
    }
}

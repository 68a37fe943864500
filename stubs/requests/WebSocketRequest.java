// Stand-in for OkHttp's Request of a web socket: its URL.
package requests;

import http.WebUrl;

public final class WebSocketRequest {
    public final Object url;

    public WebSocketRequest(WebUrl url) {
        this.url = url;
    }
}

// Stand-in for OkHttp's WebSocketListener: told when the socket opens.
package websocket;

import http.HttpResponse;

public interface WebSocketListener {
    void onOpen(WebSocketSession webSocket, HttpResponse response);
}

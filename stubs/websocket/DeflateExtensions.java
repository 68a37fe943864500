// Stand-in for OkHttp's WebSocketExtensions: the negotiated permessage-deflate parameters.
package websocket;

public final class DeflateExtensions {
    public final boolean perMessageDeflate;
    public final boolean clientNoContextTakeover;
    public final Integer serverMaxWindowBits;

    /**
     * Three arguments are dropped; OkHttp's WebSocketExtensions keeps all six.
     */
    public DeflateExtensions(boolean perMessageDeflate, Integer clientMaxWindowBits, boolean clientNoContextTakeover,
            Integer serverMaxWindowBits, boolean serverNoContextTakeover, boolean unknownValues) {
        this.perMessageDeflate = perMessageDeflate;
        this.clientNoContextTakeover = clientNoContextTakeover;
        this.serverMaxWindowBits = serverMaxWindowBits;
    }
}

// Stand-in for OkHttp's RealWebSocket.Streams: the socket's source and sink.
package connection;

public class StreamPair {
}

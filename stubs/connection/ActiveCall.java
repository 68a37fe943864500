// Stand-in for OkHttp's RealCall: a call and whether it was canceled.
package connection;

import http.HttpCall;

public class ActiveCall implements HttpCall {
    public volatile boolean canceled;
}

// Stand-in for React Native's QueueThreadExceptionHandler: told of an exception on a queue thread.
package com.facebook.react.bridge.queue;

public interface QueueThreadExceptionHandler {
    void handleException(Exception e);
}

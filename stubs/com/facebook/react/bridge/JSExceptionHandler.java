// Stand-in for React Native's JSExceptionHandler: told of an exception on a React thread.
package com.facebook.react.bridge;

public interface JSExceptionHandler {
    void handleException(Exception e);
}

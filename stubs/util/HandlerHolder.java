// Stand-in for a library object that holds a Handler.
package util;

public final class HandlerHolder {
    public final Object handler;

    public HandlerHolder(Object handler) {
        this.handler = handler;
    }
}

// Stand-in for a library's dispatcher of a pending handler (invented name): dispatch hands the
// handler to the consumer it was made with.
package host;

import app.handler.ProxyHandler;

import java.util.function.Consumer;

public final class PendingDispatcher {
    public ProxyHandler pending;
    private final Consumer<ProxyHandler> consumer;

    public PendingDispatcher(Consumer<ProxyHandler> consumer) {
        this.consumer = consumer;
    }

    public void dispatch(ProxyHandler handler) {
        consumer.accept(handler);
    }
}

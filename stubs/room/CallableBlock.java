// Stand-in for the block Room runs with withContext: calls the callable and returns its value.
package room;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function2;

public final class CallableBlock implements Function2<Object, Object, Object> {
    private final Callable callable;

    public CallableBlock(Callable callable, Object continuation) {
        this.callable = callable;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            return callable.call();
        } catch (Exception e) {
            throw CallableWrapper.<RuntimeException>sneaky(e);
        }
    }
}

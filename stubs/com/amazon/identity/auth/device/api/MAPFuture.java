// Stand-in for the identity SDK's MAPFuture: the answer of a sign-in service call, to wait for.
package com.amazon.identity.auth.device.api;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public interface MAPFuture<T> {
    T get() throws InterruptedException, ExecutionException;

    T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException;
}

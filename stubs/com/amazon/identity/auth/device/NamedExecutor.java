// Stand-in for the identity SDK's named thread pool: an Executor whose threads carry its name.
package com.amazon.identity.auth.device;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedExecutor implements Executor {
    private final ExecutorService pool;

    public NamedExecutor(String name) {
        AtomicInteger count = new AtomicInteger();
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}

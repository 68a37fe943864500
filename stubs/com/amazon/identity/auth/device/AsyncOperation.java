// Stand-in for the identity SDK's AsyncOperation: a unit of SDK work that perform runs.
package com.amazon.identity.auth.device;

public final class AsyncOperation {
    private final Runnable work;

    public AsyncOperation(Runnable work) {
        this.work = work;
    }

    public static void perform(AsyncOperation operation) {
        operation.work.run();
    }
}

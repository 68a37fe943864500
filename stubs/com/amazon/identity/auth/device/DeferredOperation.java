// Stand-in for the identity SDK's DeferredOperation: a unit of SDK work that perform runs.
package com.amazon.identity.auth.device;

public final class DeferredOperation {
    private final Runnable work;

    public DeferredOperation(Runnable work) {
        this.work = work;
    }

    public static void perform(DeferredOperation operation) {
        operation.work.run();
    }
}

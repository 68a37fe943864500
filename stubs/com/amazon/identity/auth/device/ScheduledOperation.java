// Stand-in for the identity SDK's ScheduledOperation: a unit of SDK work that perform runs.
package com.amazon.identity.auth.device;

public final class ScheduledOperation {
    private final Runnable work;

    public ScheduledOperation(Runnable work) {
        this.work = work;
    }

    public static void perform(ScheduledOperation operation) {
        operation.work.run();
    }
}

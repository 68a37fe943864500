// Stand-in for the identity SDK's queued work item: execute runs it.
package com.amazon.identity.auth.device;

public final class PendingWork {
    private final Runnable work;

    public PendingWork(Runnable work) {
        this.work = work;
    }

    public void execute() {
        work.run();
    }
}

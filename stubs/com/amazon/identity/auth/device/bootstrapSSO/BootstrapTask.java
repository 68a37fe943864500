// Stand-in for the identity SDK's single-sign-on bootstrap task: runTask runs its step.
package com.amazon.identity.auth.device.bootstrapSSO;

public final class BootstrapTask {
    private final Runnable step;

    public BootstrapTask(Runnable step) {
        this.step = step;
    }

    public static void runTask(BootstrapTask task) {
        task.step.run();
    }
}

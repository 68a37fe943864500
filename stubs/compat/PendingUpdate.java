// Stand-in for a library's deferred update (invented name): apply runs it.
package compat;

public final class PendingUpdate {
    private final Runnable update;

    public PendingUpdate(Runnable update) {
        this.update = update;
    }

    public static void apply(PendingUpdate pending) {
        pending.update.run();
    }
}

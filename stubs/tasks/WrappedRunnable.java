// Stand-in for the runnable a delegating executor wraps each command in: runs the command.
package tasks;

public final class WrappedRunnable implements Runnable {
    public final Runnable command;

    public WrappedRunnable(int kind, Runnable command) {
        this.command = command;
    }

    @Override
    public void run() {
        command.run();
    }
}

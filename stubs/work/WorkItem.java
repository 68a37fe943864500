// Stand-in for a library's queued work item (invented name): execute runs it.
package work;

public final class WorkItem {
    private final Runnable work;

    public WorkItem(Runnable work) {
        this.work = work;
    }

    public void execute() {
        work.run();
    }
}

/*
 * Adapts several dispatch strategies to the Executor interface. The kind chosen at construction
 * decides whether execute() posts to a handler, runs the command inline behind a per-thread
 * nesting guard, posts to a main-thread handler, or passes a wrapped command to another executor.
 * The target field holds the object that strategy needs, and execute() casts it to the matching
 * type.
 */
package app.executor;

import tasks.WrappedRunnable;

import util.HandlerHolder;

import executors.SharedExecutors;

import threading.MainHandler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    // Selects how execute() dispatches; fixed by the constructor.
    public final int kind;
    /**
     * Its type must match kind: a HandlerHolder for 0, a ThreadLocal of Integer for 1, a
     * MainHandler for 2, and an Executor for any other value.
     */
    public Object target;

    public TaskExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 2 gets a target here, a MainHandler on the main looper. Other kinds leave target
     * null, so kind 1 and the rest need the two-argument constructor.
     */
    public TaskExecutor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                MainHandler handler = new MainHandler(Looper.getMainLooper(), 3);
                this.target = handler;
                return;
            default:
                return;
        }
    }

    // Lowers the per-thread nesting depth kept in the ThreadLocal target.
    public void decrementDepth() {
        ThreadLocal threadLocal = (ThreadLocal) this.target;
        Integer num = (Integer) threadLocal.get();
        if (num == null) {
            num = 0;
        }
        // A missing value counts as 0. When the depth drops back to 0 the entry is removed rather
        // than stored, so an idle thread keeps no value.
        int depth = num.intValue() - 1;
        if (depth == 0) {
            threadLocal.remove();
        } else {
            threadLocal.set(Integer.valueOf(depth));
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        switch (this.kind) {
            // Kind 0 reaches the Handler through the holder's handler field, so the holder must be
            // filled before the first execute().
            case 0:
                ((Handler) ((HandlerHolder) this.target).handler).post(command);
                return;
            case 1:
                // Runs inline up to a nesting depth of 15, then hands off to the shared executor.
                ThreadLocal threadLocal = (ThreadLocal) this.target;
                Integer num = (Integer) threadLocal.get();
                if (num == null) {
                    num = 0;
                }
                // The depth is raised before the check and lowered in finally even when the
                // command is handed off, so a handed-off command adds no lasting depth. Example:
                // the 15th nested call sees depth 15 and runs inline; the 16th sees 16 and goes to
                // the shared executor.
                int depth = num.intValue() + 1;
                threadLocal.set(Integer.valueOf(depth));
                try {
                    if (depth <= 15) {
                        command.run();
                        return;
                    } else {
                        SharedExecutors.instance.executor.execute(command);
                        return;
                    }
                } finally {
                    decrementDepth();
                }
            case 2:
                ((MainHandler) this.target).post(command);
                return;
            // Any kind other than 0, 1 and 2 wraps the command before passing it to the target
            // executor.
            default:
                ((Executor) this.target).execute(new WrappedRunnable(2, command));
                return;
        }
    }
}

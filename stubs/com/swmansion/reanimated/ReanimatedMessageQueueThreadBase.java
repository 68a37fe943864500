// Stand-in for Reanimated's message-queue thread base: a is its queue-thread exception handler,
// which rethrows the exception unchecked.
package com.swmansion.reanimated;

public abstract class ReanimatedMessageQueueThreadBase {
    public static void a(Exception e) {
        throw new RuntimeException(e);
    }
}

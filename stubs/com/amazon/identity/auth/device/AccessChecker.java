// Stand-in for the identity SDK's thread-access guard: keeps each thread's trace scopes. It has no
// access rules of its own, so checkAccess lets every caller through.
package com.amazon.identity.auth.device;

import java.util.ArrayDeque;
import java.util.Deque;

public final class AccessChecker {
    private static final ThreadLocal<Deque<Object>> SCOPES = ThreadLocal.withInitial(ArrayDeque::new);
    private static final Object UNTRACED = new Object();

    private AccessChecker() {
    }

    public static void enterScope(Integer traceId) {
        SCOPES.get().push(traceId == null ? UNTRACED : traceId);
    }

    public static void exitScope() {
        SCOPES.get().poll();
    }

    public static void checkAccess() {
    }
}

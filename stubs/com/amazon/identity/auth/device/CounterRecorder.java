// Stand-in for the identity SDK's metrics counters: keeps each counter's count in the process.
package com.amazon.identity.auth.device;

import java.util.HashMap;
import java.util.Map;

public final class CounterRecorder {
    private static final Map<String, Integer> COUNTS = new HashMap<>();

    private CounterRecorder() {
    }

    public static synchronized void record(String name) {
        COUNTS.merge(name, 1, Integer::sum);
    }

    public static synchronized void record(String name, String subName) {
        record(name + ":" + subName);
    }

    public static synchronized int getCount(String name) {
        return COUNTS.getOrDefault(name, 0);
    }
}

// Stand-in for the identity SDK's operation timer: keeps the name and start time of an operation.
package com.amazon.identity.auth.device;

import android.os.SystemClock;

public final class TimingTracker {
    public final String name;
    public final long startMillis;

    private TimingTracker(String name) {
        this.name = name;
        this.startMillis = SystemClock.elapsedRealtime();
    }

    public static TimingTracker startTimer(String name) {
        return new TimingTracker(name);
    }
}

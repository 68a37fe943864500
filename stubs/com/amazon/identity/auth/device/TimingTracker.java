// Stand-in for the identity SDK's operation timer (nothing here reads a timing).
package com.amazon.identity.auth.device;

public final class TimingTracker {
    public static TimingTracker startTimer(String name) {
        return new TimingTracker();
    }
}

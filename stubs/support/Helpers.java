// Stand-in for Kotlin's progression helper: hands on to the stdlib's.
package support;

import kotlin.internal.ProgressionUtilKt;

public final class Helpers {
    public Helpers() {
    }

    public static int progressionLastElement(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}

// Stand-in for Kotlin's IntProgression (IntRange with a step): hands on to the stdlib's.
package ranges;

import kotlin.ranges.IntProgression;

public final class IntSpan {
    private final IntProgression progression;

    public IntSpan(int first, int last, int step) {
        progression = IntProgression.Companion.fromClosedRange(first, last, step);
    }

    public boolean contains(int value) {
        int first = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        return (step > 0 ? value >= first && value <= last : value <= first && value >= last) && (value - first) % step == 0;
    }
}

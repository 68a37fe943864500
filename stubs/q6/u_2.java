// Stand-in for Kotlin's Unit under its shrunk name: a is the real Unit.
package q6;

import kotlin.Unit;

public final class u_2 {
    public static final Unit a = Unit.INSTANCE;

    private u_2() {
    }
}

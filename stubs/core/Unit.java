// Stand-in for Kotlin's Unit under the invented name DependencyGraphInitializer returns.
package core;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}

// Stand-in for Kotlin's Reflection factory: the class reference of a Java class.
package runtime;

public final class Reflections {
    private Reflections() {
    }

    public static ClassRef getClassRef(Class type) {
        return new ClassRef(type);
    }
}

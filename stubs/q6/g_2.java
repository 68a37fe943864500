// Stand-in for Kotlin's Pair under the shrunk name the code calls: a is the first value, b the second.
package q6;

public final class g_2 {
    public final Object a;
    public final Object b;

    public g_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}

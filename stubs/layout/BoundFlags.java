// Stand-in for RecyclerView's ViewBoundsCheck.BoundFlags: flags hold, for each of the four
// comparisons (child start/end against parent start/end, 4 bits apart), which outcomes
// (greater 1, equal 2, less 4) are accepted; matches() says whether the current edges pass.
package layout;

public final class BoundFlags {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    private static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    private boolean passes(int shift, int x, int y) {
        return (flags & (7 << shift)) == 0 || (flags & (compare(x, y) << shift)) != 0;
    }

    public boolean matches() {
        return passes(0, childStart, parentStart) && passes(4, childStart, parentEnd)
                && passes(8, childEnd, parentStart) && passes(12, childEnd, parentEnd);
    }
}

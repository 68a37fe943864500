// Stand-in for androidx WindowInsetsCompat under its shrunk name: wraps the served
// androidx.core.view.WindowInsetsCompat and answers from it.
package androidx.core.view;

import androidx.core.graphics.Insets;

public final class C0_2 {
    public final Impl a;
    final WindowInsetsCompat compat;

    public C0_2(WindowInsetsCompat compat) {
        this.compat = compat;
        this.a = new Impl(compat);
    }

    /** The system-window bottom inset. */
    public int a() {
        return compat.getSystemWindowInsetBottom();
    }

    /** The system-window left inset. */
    public int b() {
        return compat.getSystemWindowInsetLeft();
    }

    /** The system-window right inset. */
    public int c() {
        return compat.getSystemWindowInsetRight();
    }

    /** A copy with the system-window insets replaced. */
    public C0_2 f(int left, int top, int right, int bottom) {
        return new C0_2(compat.replaceSystemWindowInsets(left, top, right, bottom));
    }

    public WindowInsetsCompat toCompat() {
        return compat;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof C0_2 && compat.equals(((C0_2) other).compat);
    }

    @Override
    public int hashCode() {
        return compat.hashCode();
    }

    /** The insets implementation: the insets of one type. */
    public static final class Impl {
        private final WindowInsetsCompat compat;

        Impl(WindowInsetsCompat compat) {
            this.compat = compat;
        }

        public Insets f(int typeMask) {
            return compat.getInsets(typeMask);
        }
    }
}

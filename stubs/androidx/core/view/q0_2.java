// Stand-in for androidx WindowInsetsCompat.BuilderImpl20 under its shrunk name.
package androidx.core.view;

public final class q0_2 extends t0_2 {
}

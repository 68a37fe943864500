// Stand-in for androidx WindowInsetsCompat.BuilderImpl30 under its shrunk name.
package androidx.core.view;

public final class s0_2 extends t0_2 {
}

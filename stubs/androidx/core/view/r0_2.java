// Stand-in for androidx WindowInsetsCompat.BuilderImpl29 under its shrunk name.
package androidx.core.view;

public final class r0_2 extends t0_2 {
}

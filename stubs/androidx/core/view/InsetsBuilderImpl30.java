// Stand-in for androidx WindowInsetsCompat.BuilderImpl30 (package-private there).
package androidx.core.view;

public final class InsetsBuilderImpl30 extends InsetsBuilderImpl {
}

// Stand-in for androidx WindowInsetsCompat.BuilderImpl20 (package-private there).
package androidx.core.view;

public final class InsetsBuilderImpl20 extends InsetsBuilderImpl {
}

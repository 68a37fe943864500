// Stand-in for androidx WindowInsetsCompat.BuilderImpl29 (package-private there).
package androidx.core.view;

public final class InsetsBuilderImpl29 extends InsetsBuilderImpl {
}

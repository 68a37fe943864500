// Stand-in for androidx WindowInsetsCompat.BuilderImpl under its shrunk name: hands on to the
// served WindowInsetsCompat.Builder.
package androidx.core.view;

import androidx.core.graphics.Insets;

public class t0_2 {
    private final WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder();

    /** Sets the insets of the given types. */
    public void c(int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    /** Builds the insets. */
    public C0_2 b() {
        return new C0_2(builder.build());
    }
}

// Stand-in for androidx WindowInsetsCompat.BuilderImpl (package-private there): hands on to the
// served WindowInsetsCompat.Builder.
package androidx.core.view;

import androidx.core.graphics.Insets;

public class InsetsBuilderImpl {
    private final WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder();

    /** Sets the insets of the given types. */
    public void setInsets(int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    /** Builds the insets. */
    public WindowInsetsCompat build() {
        return builder.build();
    }
}

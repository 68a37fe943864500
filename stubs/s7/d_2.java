// Stand-in for androidx.core.os.BundleKt under the shrunk name the code calls: c(pairs) is
// bundleOf(pairs), handed on to the real one.
package s7;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import q6.g_2;

public final class d_2 {
    private d_2() {
    }

    public static Bundle c(g_2... pairs) {
        Pair<?, ?>[] kotlinPairs = new Pair<?, ?>[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            kotlinPairs[i] = new Pair<>((String) pairs[i].a, pairs[i].b);
        }
        return BundleKt.bundleOf((Pair<String, ?>[]) kotlinPairs);
    }
}

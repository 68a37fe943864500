// Stand-in for androidx ContentInfoCompat.Compat under its shrunk name: c clip, h flags, k the
// platform ContentInfo, l source.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface f_2 {
    ClipData c();

    int h();

    ContentInfo k();

    int l();
}

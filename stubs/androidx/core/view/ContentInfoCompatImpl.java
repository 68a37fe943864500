// Stand-in for androidx ContentInfoCompat.Compat (package-private there): the clip, the flags,
// the platform ContentInfo it wraps, and the source.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoCompatImpl {
    ClipData getClip();

    int getFlags();

    ContentInfo getWrapped();

    int getSource();
}

// Stand-in for androidx ContextCompat's no-backup folder helper: hands on to the platform.
package content;

import android.content.Context;

import java.io.File;

public final class ContextDirs {
    private ContextDirs() {
    }

    public static File getNoBackupDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}

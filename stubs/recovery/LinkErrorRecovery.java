// Stand-in for SoLoader's RecoveryStrategy: tries to recover from a failed native library load.
package recovery;

import com.facebook.soloader.x_2;

public interface LinkErrorRecovery {
    boolean recover(UnsatisfiedLinkError error, x_2[] soSources);
}

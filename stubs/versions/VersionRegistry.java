// Stand-in for Firebase's GlobalLibraryVersionRegistrar: the process-wide set of library versions.
package versions;

import java.util.HashSet;
import java.util.Set;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;

    public final Set versions = new HashSet();

    public VersionRegistry(int unused) {
    }
}

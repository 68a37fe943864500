// Stand-in for Firebase's GlobalLibraryVersionRegistrar: the process-wide registry (one instance).
package versions;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;

    public VersionRegistry(int unused) {
    }
}

// Stand-in for FirebaseInstallationsException.Status.
package installations;

public enum InstallationsStatus {
    BAD_CONFIG,
    UNAVAILABLE,
    TOO_MANY_REQUESTS
}

// Stand-in for FirebaseInstallationsException: the installations client's checked failure.
package installations;

/**
 * Carries no Status, which every constructor of the real exception takes.
 */
public class InstallationsException extends Exception {
    public InstallationsException() {
    }

    public InstallationsException(String message) {
        super(message);
    }
}

// Stand-in for Firebase's PersistedInstallationEntry: an installation id, its status and its
// auth token with the time the token expires (ms since the epoch).
package persistence;

public final class InstallationEntry {
    public final RegistrationStatus status;
    public final String id;
    public final String token;
    public final long tokenExpiresAt;

    public InstallationEntry(RegistrationStatus status, String id, String token, long tokenExpiresAt) {
        this.status = status;
        this.id = id;
        this.token = token;
        this.tokenExpiresAt = tokenExpiresAt;
    }
}

// Stand-in for FirebaseInstallations as the refresh task sees it. The installations server can't
// be reached here: the ids it knows and whether the app's configuration is valid are kept in this
// object, and registration and token refresh answer from them.
package installations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import core.AppInstance;
import persistence.InstallationEntry;
import persistence.RegistrationStatus;

public class Installations {
    public static final Object LOCK = new Object();
    /**
     * Fixed here; the real server sets each token's lifetime.
     */
    static final long TOKEN_LIFETIME_MS = 7 * 24 * 3600 * 1000L;

    public final AppInstance app;
    public final Store store = new Store();
    public final TokenChecker tokenChecker = new TokenChecker();
    public final Set idListeners = new LinkedHashSet();
    public String cachedId;

    /** The server side: the ids it has registered, and whether it accepts the app's configuration. */
    public final Set<String> serverIds = new HashSet<>();
    public boolean configValid = true;

    public final List<InstallationEntry> results = new ArrayList<>();
    public final List<Exception> failures = new ArrayList<>();

    public Installations(AppInstance app) {
        this.app = app;
    }

    public InstallationEntry registerInstallation(InstallationEntry entry) throws InstallationsException {
        if (!configValid) {
            return new InstallationEntry(RegistrationStatus.REGISTER_ERROR, entry.id, null, 0);
        }
        String id = entry.id != null ? entry.id : UUID.randomUUID().toString();
        serverIds.add(id);
        return newToken(id);
    }

    public InstallationEntry refreshAuthToken(InstallationEntry entry) throws InstallationsException {
        if (!configValid) {
            throw new InstallationsException("Firebase servers have received a bad request");
        }
        if (!serverIds.contains(entry.id)) {
            // Leaves cachedId unchanged, where the real client clears its cached id on this
            // answer.
            return new InstallationEntry(RegistrationStatus.NOT_GENERATED, null, null, 0);
        }
        return newToken(entry.id);
    }

    private static InstallationEntry newToken(String id) {
        return new InstallationEntry(RegistrationStatus.REGISTERED, id, UUID.randomUUID().toString(),
                System.currentTimeMillis() + TOKEN_LIFETIME_MS);
    }

    /**
     * Only records the failure; the real client hands it to its waiting state listeners.
     */
    public void reportFailure(Exception e) {
        failures.add(e);
    }

    public void reportResult(InstallationEntry entry) {
        results.add(entry);
    }

    /** The persisted installation entry. */
    public static final class Store {
        private InstallationEntry entry = new InstallationEntry(RegistrationStatus.NOT_GENERATED, null, null, 0);

        public synchronized InstallationEntry readEntry() {
            return entry;
        }

        public synchronized void writeEntry(InstallationEntry entry) {
            this.entry = entry;
        }
    }

    /** Says whether an entry's auth token expires within the next hour. */
    public static final class TokenChecker {
        public boolean needsRefresh(InstallationEntry entry) {
            return entry.token == null || entry.tokenExpiresAt < System.currentTimeMillis() + 3600 * 1000L;
        }
    }
}

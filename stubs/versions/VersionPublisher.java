// Stand-in for Firebase's DefaultUserAgentPublisher: the library versions it was given and the
// global registry.
package versions;

import java.util.Set;

/**
 * Unlike Firebase's publisher, offers no getUserAgent.
 */
public final class VersionPublisher {
    public final Set versions;
    public final VersionRegistry registry;

    public VersionPublisher(Set versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}

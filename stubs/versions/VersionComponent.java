// Stand-in for Firebase's LibraryVersion: one library's name and version
// (nothing here reads them).
package versions;

public final class VersionComponent {
    /**
     * Both arguments are dropped; Firebase's LibraryVersion keeps them.
     */
    public VersionComponent(String name, String version) {
    }
}

// Stand-in for Firebase's LibraryVersion: one library's name and version.
package versions;

public final class VersionComponent {
    public final String name;
    public final String version;

    public VersionComponent(String name, String version) {
        this.name = name;
        this.version = version;
    }
}

// Stand-in for the attribute key of Ktor's timeout plugin.
package timeout;

public final class TimeoutPluginKey {
    public final String name;

    public TimeoutPluginKey(String name) {
        this.name = name;
    }
}

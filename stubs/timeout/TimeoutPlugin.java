// Stand-in for Ktor's HttpTimeout plugin: its key.
package timeout;

public final class TimeoutPlugin {
    public static final TimeoutPluginKey KEY = new TimeoutPluginKey("TimeoutPlugin");

    private TimeoutPlugin() {
    }
}

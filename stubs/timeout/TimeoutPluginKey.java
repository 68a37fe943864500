// Stand-in for the attribute key of Ktor's timeout plugin.
package timeout;

public final class TimeoutPluginKey {
    /**
     * The name is dropped; Ktor's AttributeKey keeps it.
     */
    public TimeoutPluginKey(String name) {
    }
}

// Stand-in for androidx.startup's Initializer under the invented name the initializers implement.
package startup;

public interface Initializer extends androidx.startup.Initializer<Object> {
}

// Stand-in for Kotlin's KProperty under its shrunk name, the type of a delegated property's
// reference; D6.j is the one kind the code makes.
package G6;

public interface c_2 {
}

// Stand-in for a definition that the definition registry keeps.
package cache;

public interface Definition {
}

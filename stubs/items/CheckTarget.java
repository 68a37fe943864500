// Stand-in for the item type that a library validity check accepts.
package items;

public interface CheckTarget {
}

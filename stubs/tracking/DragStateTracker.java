// Stand-in for the library object a drag callback shares: the drag state it tracks.
package tracking;

public final class DragStateTracker {
}

// Stand-in for kotlinx-coroutines' BufferedChannel under an invented name: the buffer a channel is
// made with (0 = rendezvous, Integer.MAX_VALUE = unlimited); nothing here sends on it.
package channels;

public class BufferedChannel {
    /** Kotlin's marker for a channel's buffer slot holding nothing. */
    public static final Object SENTINEL = new Object();

    public final int capacity;

    public BufferedChannel(int capacity, Object onUndeliveredElement) {
        this.capacity = capacity;
    }
}

// Stand-in for kotlinx-coroutines' ConflatedBufferedChannel under an invented name: a buffered
// channel that drops the oldest or the newest element when full instead of suspending.
package channels;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A plain HashMap, unlike androidx SimpleArrayMap, which is array-backed and is not a
 * java.util.Map.
 */
public final class ConflatedChannel extends BufferedChannel {
    public ConflatedChannel(int capacity, BufferOverflow onBufferOverflow, Object onUndeliveredElement) {
        // onBufferOverflow is not passed on here, while kotlinx uses it to choose whether the
        // oldest or the newest element is dropped, and rejects SUSPEND.
        super(capacity, onUndeliveredElement);
    }
}

// Stand-in for kotlinx-coroutines' BufferedChannel under an invented name: a channel with a fixed
// buffer (0 = rendezvous, Integer.MAX_VALUE = unlimited) that suspends senders when full. The
// real channel it stands for does the work: it is made by the served Channel factory.
package channels;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public class BufferedChannel {
    /** Kotlin's marker for a channel's buffer slot holding nothing. */
    public static final Object SENTINEL = new Object();

    public final int capacity;
    public final BufferOverflow onBufferOverflow;
    public final Channel channel;

    public BufferedChannel(int capacity, Object onUndeliveredElement) {
        this(capacity, BufferOverflow.SUSPEND);
    }

    BufferedChannel(int capacity, BufferOverflow onBufferOverflow) {
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.channel = ChannelKt.Channel(capacity, onBufferOverflow, null);
    }
}

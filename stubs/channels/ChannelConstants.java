// Stand-in for kotlinx-coroutines' default channel capacity: 64, or the system property that
// kotlinx reads for it.
package channels;

public final class ChannelConstants {
    /**
     * Any value is taken here, but kotlinx requires the property to lie between 1 and
     * Integer.MAX_VALUE - 1 and fails otherwise.
     */
    public static final int DEFAULT_CAPACITY = Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64);

    private ChannelConstants() {
    }
}

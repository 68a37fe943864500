// Stand-in for kotlinx-coroutines' Channel.Factory object.
package channels;

public final class ChannelFactory {
    public static final ChannelFactory INSTANCE = new ChannelFactory();

    private ChannelFactory() {
    }
}

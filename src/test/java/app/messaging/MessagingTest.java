package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MessagingTest {
    @Test
    public void j40_clientEventNumbersAndTheInboundRecord() {
        assertEquals(2, EventType.MESSAGE_OPEN.getNumber());
        assertEquals(3, MessageType.DISPLAY_NOTIFICATION.getNumber());
        assertEquals(1, PlatformType.ANDROID.getNumber());
        InboundMessage message = new InboundMessage(5L, "m1", "s1", MessageType.TOPIC, PlatformType.ANDROID,
                "t", "b", 60, 10, "news", EventType.MESSAGE_DELIVERED, "en", "{}");
        assertEquals("news", message.topic);
        assertSame(EventType.MESSAGE_DELIVERED, message.eventType);
        assertEquals(0, InboundMessage.DEFAULT_TTL);
    }
}

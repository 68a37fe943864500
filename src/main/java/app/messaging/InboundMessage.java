/*
 * Immutable holder for one message's fields. Every field is final and is assigned once in the
 * constructor, with no defaults or checks applied.
 */
package app.messaging;

public final class InboundMessage {
    /**
     * Assigned 0 in the static block below. The constructor does not use it, so callers must pass
     * a ttl themselves.
     */
    public static final int DEFAULT_TTL;

    public final long sentTime;
    public final String messageId;
    public final String senderId;
    public final MessageType messageType;
    public final PlatformType platform;
    public final String title;
    public final String body;
    public final int ttl;
    public final int priority;
    public final String topic;
    public final EventType eventType;
    public final String locale;
    public final String payload;

    // Default values
    static {
        DEFAULT_TTL = 0;
    }

    /**
     * Arguments are stored exactly as given: any String or enum may be null and no range is
     * enforced on ttl or priority. Nothing is copied or normalised.
     */
    public InboundMessage(long sentTime, String messageId, String senderId,
            MessageType messageType, PlatformType platform,
            String title, String body, int ttl,
            int priority, String topic, EventType eventType,
            String locale, String payload) {
        this.sentTime    = sentTime;
        this.messageId   = messageId;
        this.senderId    = senderId;
        this.messageType = messageType;
        this.platform    = platform;
        this.title       = title;
        this.body        = body;
        this.ttl         = ttl;
        this.priority    = priority;
        this.topic       = topic;
        this.eventType   = eventType;
        this.locale      = locale;
        this.payload     = payload;
    }
}

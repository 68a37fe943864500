// Stand-in for the React Native event a view sends when it gains (10) or loses (8) focus.
package events;

public final class FocusChangeEvent {
    public final int viewTag;
    public final int eventType;

    public FocusChangeEvent(int surfaceId, int viewTag, int eventType) {
        this.viewTag = viewTag;
        this.eventType = eventType;
    }
}

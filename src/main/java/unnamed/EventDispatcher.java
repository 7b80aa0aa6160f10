package unnamed;

public final class EventDispatcher {
    public Object pendingIntent;
}

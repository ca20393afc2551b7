package app.cast;

public final class EventMessageBuilder extends MessageBuilder implements ProtoMessage {
    public EventMessageBuilder() {
        super(EventMessage.getDefaultInstance());
    }
}

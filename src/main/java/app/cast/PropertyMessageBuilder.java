package app.cast;

public final class PropertyMessageBuilder extends MessageBuilder implements ProtoMessage {
    public PropertyMessageBuilder() {
        super(PropertyMessage.getDefaultInstance());
    }
}

package app.cast;

public final class ParamMessageBuilder extends MessageBuilder implements ProtoMessage {
    public ParamMessageBuilder() {
        super(ParamMessage.getDefaultInstance());
    }
}

/*
 * Message builder whose starting message is ParamMessage's shared default instance.
 */
package app.cast;

public final class ParamMessageBuilder extends MessageBuilder implements ReadableMessage {
    public ParamMessageBuilder() {
        super(ParamMessage.getDefaultInstance());
    }
}

/*
 * Message builder whose starting message is EventMessage's shared default instance.
 */
package app.cast;

public final class EventMessageBuilder extends MessageBuilder implements ReadableMessage {
    public EventMessageBuilder() {
        super(EventMessage.getDefaultInstance());
    }
}

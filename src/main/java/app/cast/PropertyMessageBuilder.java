/*
 * Message builder whose starting message is PropertyMessage's shared default instance.
 */
package app.cast;

public final class PropertyMessageBuilder extends MessageBuilder implements ReadableMessage {
    public PropertyMessageBuilder() {
        super(PropertyMessage.getDefaultInstance());
    }
}

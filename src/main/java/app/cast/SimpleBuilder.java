/*
 * Builder for SimpleMessage, starting from its shared default instance.
 */
package app.cast;

public final class SimpleBuilder extends MessageBuilder implements MessageView {
    public SimpleBuilder() {
        super(SimpleMessage.getDefaultInstance());
    }
}

/*
 * Builder that starts from MessageThree's shared default instance and adds nothing to
 * MessageBuilder.
 */
package app.cast;

public final class DefaultMessageThree extends MessageBuilder implements ReadableMessage {

    public DefaultMessageThree() {
        super(MessageThree.getDefaultInstance());
    }

}

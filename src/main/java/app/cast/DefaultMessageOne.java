/*
 * Builder that starts from MessageOne's shared default instance and adds nothing to
 * MessageBuilder.
 */
package app.cast;

public final class DefaultMessageOne extends MessageBuilder implements ReadableMessage {

    public DefaultMessageOne() {
        super(MessageOne.getDefaultInstance());
    }

}

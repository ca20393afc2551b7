/*
 * Builder that starts from MessageTwo's shared default instance; the BuilderAccess constructor
 * ignores its argument and behaves like the no-argument one.
 */
package app.cast;

public final class DefaultMessageTwo extends MessageBuilder implements ReadableMessage {

    public DefaultMessageTwo() {
        super(MessageTwo.getDefaultInstance());
    }

    public DefaultMessageTwo(BuilderAccess access) {
        super(MessageTwo.getDefaultInstance());
    }

}

/*
 * Message-info factory that supports no class at all.
 */
package app.cast;

public final class UnsupportedFactory implements MessageInfoFactory {
    @Override
    public final MessageInfo messageInfoFor(Class cls) {
        // Throws for any class; a caller that checks isSupported first never reaches this line.
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isSupported(Class clz) {
        return false;
    }
}

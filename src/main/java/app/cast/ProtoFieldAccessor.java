/*
 * Extension access for messages. hasExtensions decides by type alone, and the other two methods
 * cast their target to ExtendableMessage and read its extensions field.
 */
package app.cast;

public final class ProtoFieldAccessor extends ExtensionAccess {
    @Override
    public final ExtensionSet getExtensions(Object target) {
        ExtensionSet x = ((ExtendableMessage) target).extensions;
        throw null;
    }

    @Override
    public final void makeImmutable(Object target) {
        ExtensionSet x = ((ExtendableMessage) target).extensions;
        throw null;
    }

    @Override
    public final boolean hasExtensions(BaseMessage message) {
        // Only ExtendableMessage instances give true; a null message gives false, because
        // instanceof rejects null.
        return message instanceof ExtendableMessage;
    }
}

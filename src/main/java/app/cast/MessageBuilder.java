/*
 * Copy-on-write builder for lite messages: it keeps the frozen default and a working instance.
 * Edits first swap a frozen working instance for a mutable copy, buildPartial freezes the working
 * instance and returns it, and build also checks initialization.
 */
package app.cast;

import java.util.Objects;

public class MessageBuilder<MessageType extends LiteMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>> extends AbstractBuilder<MessageType, BuilderType> {
    public final LiteMessage defaultInstance;
    public LiteMessage instance;

    public MessageBuilder(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Builders copy from the shared default, so it must already be frozen.
        if (defaultInstance.isMutable()) { throw new IllegalArgumentException("Default instance must be immutable."); }
        instance = defaultInstance.newMutableCopy();
    }

    public final MessageBuilder mergeFrom(LiteMessage other) {
        // Merging the default changes nothing, so the copy is skipped.
        if (defaultInstance.equals(other)) { return this; }
        if (!instance.isMutable()) { replaceWithMutableCopy(); }
        LiteMessage current = instance;
        SchemaRegistry.INSTANCE.schemaFor(current.getClass()).mergeFrom(current, other);
        return this;
    }

    public final MessageType build() {
        MessageType mType = buildPartial();
        // Request 1 yields a status byte: 1 passes, 0 throws, and any other value falls back to
        // the schema check.
        byte object = (byte) (mType.dispatch(1, null, null));
        switch (object) {
            case 1:
                break;
            case 0:
                throw new MissingRequiredFieldException();
            default:
                boolean valid = (SchemaRegistry.INSTANCE.schemaFor(mType.getClass())).isInitialized(mType);
                Object initialized = valid ? mType : null;
                // Request 2 receives the message when it is valid, otherwise null.
                mType.dispatch(2, initialized, null);
                if (Boolean.TRUE.equals(valid)) { break; }
                throw new MissingRequiredFieldException();
        }
        return mType;
    }

    public MessageType buildPartial() {
        if (!instance.isMutable()) { return (MessageType) instance; }
        LiteMessage current = instance;
        Objects.requireNonNull(current);
        (SchemaRegistry.INSTANCE.schemaFor(current.getClass())).makeImmutable(current);
        // The schema freezes the fields first, then the message itself is frozen.
        current.makeImmutable();
        return (MessageType) instance;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Request 5 on the default yields a new builder that shares the frozen result until its
        // first edit.
        MessageBuilder messageBuilder = (MessageBuilder) defaultInstance.dispatch(5, null, null);
        messageBuilder.instance = buildPartial();
        return messageBuilder;
    }

    // check if we need new msg via CoW
    public final void ensureMutable() {
        if (!instance.isMutable()) { replaceWithMutableCopy(); }
    }

    public void replaceWithMutableCopy() {
        // Merges the frozen instance into a fresh mutable copy, leaving the frozen one unchanged.
        LiteMessage copy = defaultInstance.newMutableCopy();
        LiteMessage message = instance;
        SchemaRegistry.INSTANCE.schemaFor(copy.getClass()).mergeFrom(copy, message);
        instance = copy;
    }
}
